/*
 * Builds the top of the plays page: a hero, a search field, an optional featured row, category
 * chips, sort buttons with a result count, and an error banner. Every part reads its state from
 * PlaysViewModel (query, featured, category, sort, total, error) and sends user input back through
 * search, pickCategory and pickSort, so each change shows up on the next recomposition. Typed text
 * is cut to 120 characters before it reaches search. Tapping a featured card navigates to that
 * play's route, built from its slug.
 */
package cn.dradarex.aipassport.ui.plays

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.PlayRepository
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.PageHero
import cn.dradarex.aipassport.ui.theme.Passport

/**
 * 内容区：Hero + 搜索 + 精选 + 分类 + 列表头 + 全局错误。
 */
@Composable
internal fun PlaysScreenItem(vm: PlaysViewModel, nav: NavHostController) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {

        // == Hero ==
        PageHero(tr(
            "让你的通行证，换个玩法。",
            "Give your passport a new play.",
        ))

        // == 搜索 ==
        OutlinedTextField(
            value = vm.query,
            onValueChange = { vm.search(it.take(120)) },
            placeholder = { Text(tr("搜索 AI 玩法...", "Search plays...")) },
            leadingIcon = { Text("\uD83D\uDD0D") },
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Passport.surface,
                unfocusedContainerColor = Passport.surface,
                focusedBorderColor = Passport.green,
                unfocusedBorderColor = Passport.line,
            ),
            modifier = Modifier.fillMaxWidth(),
        )

        // == 精选 ==
        if (vm.featured.isNotEmpty() && vm.query.isBlank() && vm.category == "all") {
            // Three things show only together: the "Featured" heading, the featured row and the
            // "All plays" heading. They need a non-empty featured list, a blank query and the
            // category "all". A query of only spaces still counts as blank, while any real text or
            // any other category hides all three.
            Text(
                text = tr("官方精选", "Featured"),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(top = 4.dp),
            )
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each key is built from the play's slug. LazyRow requires unique keys, so two
                // featured plays with the same slug would fail here.
                items(vm.featured, key = { "featured-${it.slug}" }) { p ->
                    FeaturedPlayCard(p) { nav.navigate(Routes.play(p.slug)) }
                }
            }
            // This heading exists only inside the featured branch, so a search or a category
            // filter leaves the list below without a heading.
            Text(
                text = tr("全部玩法", "All plays"),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(top = 8.dp),
            )
        }

        // == 分类 chip ==
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each entry is a pair. The first value is the id, which is compared with vm.category
            // and passed to pickCategory, and the second is the label shown. No key is given, so
            // chips are tracked by their position.
            items(PlayRepository.CATEGORY_NAMES) { c ->
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(if (vm.category == c.first) Passport.ink else Passport.surface)
                        .border(1.dp, if (vm.category == c.first) Passport.ink else Passport.line, CircleShape)
                        .clickable { vm.pickCategory(c.first) }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The selected chip swaps its colours to panel text on an ink background. Its
                    // border also turns ink, so it blends into the fill.
                    Text(
                        text = c.second,
                        style = MaterialTheme.typography.bodySmall,
                        color = if (vm.category == c.first) Passport.panel else Passport.ink,
                    )
                }
            }
        }

        // == 列表头：排序 + 计数 ==
        Row {
            // Each sort pair splits into slug and label. The slug is what pickSort receives and
            // what vm.sort is compared against to turn the active label green.
            for ((slug, label) in PlayRepository.SORTS) {
                TextButton(onClick = { vm.pickSort(slug) }) {
                    Text(
                        text = label,
                        style = MaterialTheme.typography.bodySmall,
                        color = if (vm.sort == slug) Passport.green else Passport.ink,
                    )
                }
            }
            // The weighted spacer takes all the leftover width, which pushes the count to the
            // right end of the row.
            Spacer(Modifier.weight(1f))
            // The Chinese text adds the "个" counter after vm.total, while the English text shows
            // the bare number.
            Text(
                text = tr("${vm.total} 个", "${vm.total}"),
                style = MaterialTheme.typography.bodySmall,
                color = Passport.muted,
                modifier = Modifier.padding(top = 14.dp),
            )
        }

        // == 全局错误 ==
        vm.error?.let { Banner(it) }
    }
}
