package cn.dradarex.aipassport.ui.plays

import androidx.navigation.NavHostController

import cn.dradarex.aipassport.data.Play
import cn.dradarex.aipassport.ui.Routes

/** 打开某个玩法的详情页。 */
internal fun navigateToPlayAction(nav: NavHostController, p: Play): () -> Unit = {
    nav.navigate(Routes.play(p.slug))
}
