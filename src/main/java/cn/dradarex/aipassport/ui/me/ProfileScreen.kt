package cn.dradarex.aipassport.ui.me

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Field
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.theme.Passport
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/** My public profile: avatar (upload from the photo picker, remove), name, bio and link. */
@Composable
fun ProfileScreen(nav: NavHostController, onBack: () -> Unit) {
    val context = LocalContext.current
    val auth = graph(context).auth
    val scope = rememberCoroutineScope()
    val user by auth.user.collectAsState()
    var name by remember { mutableStateOf(user?.name.orEmpty()) }
    var bio by remember { mutableStateOf(user?.bio.orEmpty()) }
    var link by remember { mutableStateOf(user?.profileUrl.orEmpty()) }
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var done by remember { mutableStateOf<String?>(null) }
    fun run(success: String, block: suspend () -> Unit) {
        busy = true
        error = null
        done = null
        scope.launch {
            runCatching { block() }.onSuccess { done = success }.onFailure { error = it.message ?: tr("保存失败", "Couldn't save.") }
            busy = false
        }
    }
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) run(tr("头像已更新", "Avatar updated.")) { auth.uploadAvatar(context, uri) }
    }

    Column(Modifier.fillMaxSize()) {
        TopBar(tr("编辑资料", "Edit profile"), onBack)
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(pagePadding).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            PassportCard {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    AsyncImage(
                        model = user?.avatarUrl,
                        contentDescription = tr("头像", "Avatar"),
                        modifier = Modifier.size(72.dp).clip(CircleShape).background(Passport.raised),
                        contentScale = ContentScale.Crop,
                    )
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        SecondaryButton(tr("更换头像", "Change avatar"), Modifier.fillMaxWidth(), enabled = !busy) {
                            pick.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        }
                        if (user?.avatarUrl != null) {
                            SecondaryButton(tr("移除头像", "Remove avatar"), Modifier.fillMaxWidth(), enabled = !busy, danger = true) {
                                run(tr("头像已移除", "Avatar removed.")) { auth.removeAvatar() }
                            }
                        }
                    }
                }
            }
            PassportCard {
                Field(name, { name = it.take(40) }, tr("昵称", "Name"))
                Field(bio, { bio = it.take(200) }, tr("简介", "Bio"), singleLine = false)
                Field(link, { link = it }, tr("个人链接", "Link"), type = KeyboardType.Uri, hint = "https://")
            }
            error?.let { Banner(it) }
            done?.let { Banner(it, Tone.GREEN) }
            PrimaryButton(tr("保存", "Save"), Modifier.fillMaxWidth(), loading = busy) {
                run(tr("已保存", "Saved.")) { auth.updateProfile(name, bio, link) }
            }
        }
    }
}
