package cn.dradarex.aipassport.ui.plays

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.CommentRepository
import cn.dradarex.aipassport.data.CommentThread
import cn.dradarex.aipassport.data.Play
import cn.dradarex.aipassport.data.PlayComment
import cn.dradarex.aipassport.data.PlayRepository
import cn.dradarex.aipassport.data.net.ApiException
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.IconText
import cn.dradarex.aipassport.ui.components.Loading
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.SectionLabel
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.theme.Passport
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * A play's page: its picture, texts and counts, like / favourite / follow the creator, trying it
 * in the simulator, installing it (wirelessly or by cable) and its comments. Actions the API
 * answers with 401 lead to sign-in.
 */
@Composable
fun PlayDetailScreen(slug: String, onBack: () -> Unit, onPlay: (String, String) -> Unit, nav: NavHostController) {
    val context = LocalContext.current
    val g = context.graph
    val scope = rememberCoroutineScope()
    val user by g.auth.user.collectAsState()
    val signedIn = user != null
    var play by remember { mutableStateOf<Play?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var liked by remember { mutableStateOf(false) }
    var hearts by remember { mutableLongStateOf(0L) }
    var saved by remember { mutableStateOf(false) }
    var favorites by remember { mutableLongStateOf(0L) }
    var following by remember { mutableStateOf(false) }
    var deleting by remember { mutableStateOf<PlayComment?>(null) }
    // The comment composer's state, owned here and handed to CommentsSectionContent.
    val notice = remember { mutableStateOf<Pair<String, Tone>?>(null) }
    val thread = remember { mutableStateOf<CommentThread?>(null) }
    val picked = remember { mutableStateListOf<Picked>() }
    val replyTo = remember { mutableStateOf<PlayComment?>(null) }
    val rating = remember { mutableStateOf<Int?>(null) }
    val body = remember { mutableStateOf("") }
    val posting = remember { mutableStateOf(false) }
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(CommentRepository.MAX_IMAGES)) { uris: List<Uri> ->
        picked += uris.take(CommentRepository.MAX_IMAGES - picked.size).map { Picked(it) }
    }

    // Runs an action; a 401 opens sign-in, any other failure shows in the notice.
    fun act(block: suspend () -> Unit) {
        scope.launch {
            runCatching { block() }.onFailure { e ->
                if ((e as? ApiException)?.status == 401) nav.navigate("auth/login")
                else notice.value = (e.message ?: tr("操作失败，请稍后重试", "That didn't work. Please try again.")) to Tone.DANGER
            }
        }
    }

    LaunchedEffect(slug) {
        runCatching { g.plays.detail(slug) }.onSuccess { p ->
            play = p
            liked = p.liked
            hearts = p.hearts
            favorites = p.favorites
            g.plays.recordView(p)
        }.onFailure { error = it.message ?: tr("加载失败", "Couldn't load") }
    }
    // Favourite and follow states are per account, so they are read again when the user changes.
    LaunchedEffect(play, user) {
        val p = play ?: return@LaunchedEffect
        if (user == null) return@LaunchedEffect
        runCatching { saved = g.plays.favorited(p) }
        if (p.authorId != 0L) runCatching { following = g.plays.followingCreator(p.authorId) }
    }
    LaunchedEffect(slug, user) {
        runCatching { thread.value = g.comments.list(slug) }
            .onFailure { notice.value = (it.message ?: tr("评论加载失败", "Couldn't load comments")) to Tone.DANGER }
    }

    Column(Modifier.fillMaxSize()) {
        TopBar(play?.title ?: tr("玩法详情", "Play"), onBack)
        val p = play
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(pagePadding).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (p == null) {
                error?.let { Banner(it) } ?: Loading()
                return@Column
            }
            AsyncImage(
                model = p.image ?: p.thumbnail,
                contentDescription = p.title,
                modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f).clip(RoundedCornerShape(16.dp)).background(Passport.raised),
                contentScale = ContentScale.Crop,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                PlayRepository.CATEGORY_NAMES.firstOrNull { it.first == p.category }?.let { Pill(it.second, Tone.PURPLE) }
                if (p.isOfficial) Pill(tr("官方", "Official"))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                IconText(Icons.Outlined.Visibility, compact(p.views))
                IconText(Icons.Outlined.Download, compact(p.downloads))
                IconText(Icons.Outlined.FavoriteBorder, compact(hearts))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                SecondaryButton(if (liked) tr("已点赞", "Liked") else tr("点赞", "Like")) {
                    act { g.plays.heart(p, !liked).let { (on, n) -> liked = on; hearts = n } }
                }
                SecondaryButton(if (saved) tr("已收藏 · $favorites", "Saved · $favorites") else tr("收藏 · $favorites", "Save · $favorites")) {
                    act {
                        val on = g.plays.favorite(p, !saved)
                        if (on != saved) favorites = maxOf(favorites + if (on) 1 else -1, 0L)
                        saved = on
                    }
                }
            }
            notice.value?.let { (text, tone) -> Banner(text, tone) }
            PassportCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(
                        model = p.authorAvatar,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp).clip(RoundedCornerShape(20.dp)).background(Passport.raised),
                    )
                    Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                        Text(p.author, style = MaterialTheme.typography.titleMedium)
                        Text(tr("${p.authorFollowers} 粉丝 · ${p.authorPlays} 个玩法", "${p.authorFollowers} followers · ${p.authorPlays} plays"),
                            color = Passport.muted, style = MaterialTheme.typography.bodySmall)
                    }
                    if (p.authorId != 0L) {
                        SecondaryButton(if (following) tr("已关注", "Following") else tr("关注", "Follow")) {
                            act { following = g.plays.followCreator(p.authorId, !following) }
                        }
                    }
                }
                if (p.authorBio.isNotBlank()) Text(p.authorBio, color = Passport.muted, style = MaterialTheme.typography.bodySmall)
            }
            if (p.description.isNotBlank()) Text(p.description)
            if (p.instructions.isNotBlank()) {
                SectionLabel(tr("玩法说明", "How to play"))
                Text(p.instructions, color = Passport.muted)
            }

            // Install card (after the decompiled InstallPanel): the installer itself goes only by cable.
            PassportCard {
                Text(tr("安装到设备", "Install to device"), style = MaterialTheme.typography.titleMedium)
                if (p.firmware?.usable == true) {
                    PrimaryButton(tr("在模拟器里试玩", "Try in the simulator"), Modifier.fillMaxWidth()) { onPlay(p.slug, p.title) }
                    if (p.slug != PlayRepository.INSTALLER_SLUG) {
                        PrimaryButton(tr("无线安装到设备", "Wireless install"), Modifier.fillMaxWidth()) { nav.navigate(Routes.wireless(p.slug)) }
                    } else {
                        Text(tr("装好小程序玩法安装器后，就能在手机上无线安装其他玩法。", "With Play Installer, switch plays wirelessly anytime."),
                            color = Passport.muted, style = MaterialTheme.typography.bodySmall)
                    }
                    SecondaryButton(tr("使用 USB-C 数据线安装", "USB-C install"), Modifier.fillMaxWidth()) {
                        nav.navigate(Routes.usb("flash-play", p.slug))
                    }
                } else {
                    Text(tr("这个玩法暂时没有可安装的固件。", "This play has no firmware to install yet."), color = Passport.muted)
                }
            }

            val t = thread.value
            SectionLabel(tr("评论 ${t?.total ?: 0}", "Comments ${t?.total ?: 0}"))
            t?.averageRating?.let {
                Text(tr("%.1f 分 · %d 人打分".format(it, t.ratingCount), "%.1f · %d ratings".format(it, t.ratingCount)), color = Passport.warn)
            }
            PassportCard {
                CommentsSectionContent(signedIn, { nav.navigate("auth/login") }, picked, replyTo, rating, body, pick, scope,
                    context, g.comments, slug, posting, notice, thread)(this)
            }
            if (t != null && t.comments.isEmpty()) Text(tr("还没有评论，来说说你的使用感受吧。", "No comments yet."), color = Passport.muted)
            for (c in t?.comments.orEmpty()) {
                CommentItem(c, onLike = { x -> act { g.comments.like(slug, x.id, !x.liked); thread.value = g.comments.list(slug) } },
                    onReply = { x -> replyTo.value = x }, onDelete = { x -> deleting = x })
            }
        }
    }

    deleting?.let { c ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            text = { Text(tr("删除这条评论？", "Delete this comment?")) },
            confirmButton = {
                TextButton(onClick = {
                    deleting = null
                    act { g.comments.delete(slug, c.id); thread.value = g.comments.list(slug) }
                }) { Text(tr("删除", "Delete"), color = Passport.danger) }
            },
            dismissButton = { TextButton(onClick = { deleting = null }) { Text(tr("取消", "Cancel")) } },
        )
    }
}

/** One comment (its replies indented below it): author, stars, text, pictures, like / reply / delete. */
@Composable
private fun CommentItem(c: PlayComment, onLike: (PlayComment) -> Unit, onReply: (PlayComment) -> Unit, onDelete: (PlayComment) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(c.authorName, style = MaterialTheme.typography.titleSmall)
            if (c.isAuthor) Pill(tr("作者", "Creator"))
            if (c.isPinned) Pill(tr("置顶", "Pinned"), Tone.PURPLE)
            if (c.pending) Pill(tr("审核中", "In review"), Tone.WARN)
            Text(CommentRepository.ago(c.createdAt), color = Passport.muted, style = MaterialTheme.typography.bodySmall)
        }
        c.rating?.let { Text("★".repeat(it) + "☆".repeat(5 - it), color = Passport.warn) }
        Text(c.body)
        if (c.images.isNotEmpty()) {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (image in c.images) {
                    AsyncImage(image.url, image.name, Modifier.size(72.dp).clip(RoundedCornerShape(10.dp)).background(Passport.raised),
                        contentScale = ContentScale.Crop)
                }
            }
        }
        Row {
            TextButton(onClick = { onLike(c) }) {
                Text((if (c.liked) tr("已赞", "Liked") else tr("点赞", "Like")) + " ${c.likes}",
                    color = if (c.liked) Passport.green else Passport.muted)
            }
            TextButton(onClick = { onReply(c) }) { Text(tr("回复", "Reply"), color = Passport.muted) }
            if (c.canDelete) TextButton(onClick = { onDelete(c) }) { Text(tr("删除", "Delete"), color = Passport.muted) }
        }
        Column(Modifier.padding(start = 20.dp)) {
            for (r in c.replies) CommentItem(r, onLike, onReply, onDelete)
        }
    }
}
