/*
 * Renders a phone-number input whose leading country code opens a searchable bottom-sheet list of
 * countries. PhoneField does not store the country or the number itself: it shows the values
 * passed in and reports edits through onCountry and onNumber. Its only local state is a picking
 * flag, and CountryPicker is composed while that flag is true. The picker filters
 * PhoneCountries.ALL by a local query and lists the matches as CountryRow items. Picking or
 * dismissing clears the flag, which removes the sheet. The number is only validated for display
 * and is not changed here, apart from a length cap.
 */
package cn.dradarex.aipassport.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.PhoneCountries
import cn.dradarex.aipassport.data.PhoneCountries.Country
import cn.dradarex.aipassport.ui.theme.Passport

/**
 * Shared outlined-field colours, used by both the phone field and the picker's search box so the
 * two look the same.
 */
@Composable
private fun fieldColors() = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = Passport.green,
    unfocusedBorderColor = Passport.line,
    focusedContainerColor = Passport.raised,
    unfocusedContainerColor = Passport.raised,
    focusedLabelColor = Passport.green,
    cursorColor = Passport.green,
)

/**
 * 国家区号 + 本地号码。区号选择不做成 dropdown，而是点左侧区号触发底部国家选择器
 * （见 [CountryPicker]）。
 */
@Composable
fun PhoneField(
    country: Country,
    onCountry: (Country) -> Unit,
    number: String,
    onNumber: (String) -> Unit,
    enabled: Boolean = true,
    showLabel: Boolean = true,
) {
    // Only onDismiss or onPick set this back to false, so the sheet stays open until one of them
    // runs.
    var picking by remember { mutableStateOf(false) }
    // A blank number is never flagged, so an empty field shows no error. Any non-blank text that
    // normalize rejects for the current country's iso sets isError and shows the message. The
    // check runs again on each recomposition, so changing the country re-checks the same digits.
    val invalid = number.isNotBlank() && PhoneCountries.normalize(number, country.iso) == null

    // Input is cut to 80 characters before it reaches onNumber, so pasting 100 characters passes
    // on only the first 80. showLabel picks either a floating label or a placeholder with the same
    // text, never both.
    OutlinedTextField(
        value = number,
        onValueChange = { onNumber(it.take(80)) },
        label = if (showLabel) ({ Text(tr("手机号", "Phone")) }) else null,
        placeholder = if (showLabel) null else ({ Text(tr("手机号", "Phone")) }),
        leadingIcon = {
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(enabled = enabled) {
                        // The click modifier uses the field's enabled flag, so a disabled field
                        // cannot open the picker.
                        picking = true
                    }
                    .padding(start = 12.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The code is shown with a leading plus, so a code of 1 appears as "+1".
                Text("+${country.code}", color = Passport.text)
                Icon(
                    Icons.Outlined.ArrowDropDown,
                    contentDescription = tr("选择国家或地区区号", "Choose country or region code"),
                    tint = Passport.muted,
                )
            }
        },
        isError = invalid,
        supportingText = if (invalid) ({ Text(tr("号码格式不正确", "Invalid phone number")) }) else null,
        singleLine = true,
        enabled = enabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = fieldColors(),
    )

    // Composing the sheet only while picking is true means its state, including the search query,
    // is dropped each time it closes.
    if (picking) {
        CountryPicker(
            selected = country,
            onDismiss = { picking = false },
            onPick = { onCountry(it); picking = false },
        )
    }
}

/** 可搜索 + 分组的国家/区号选择底部抽屉。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CountryPicker(
    selected: Country,
    onDismiss: () -> Unit,
    onPick: (Country) -> Unit,
) {
    // Starts empty on every opening, because CountryPicker leaves composition when picking goes
    // false.
    var query by remember { mutableStateOf("") }
    // ALL 列表线性过滤；按键才跑（键控 remember），不在每次重组里。
    val visible = remember(query) { PhoneCountries.ALL.filter { PhoneCountries.matches(it, query) } }

    // skipPartiallyExpanded makes the sheet open straight to its full height instead of stopping
    // half-open.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Passport.surface,
    ) {
        // The content takes 85% of the height, which leaves room for the list to scroll under the
        // search box.
        Column(
            modifier = Modifier
                .fillMaxHeight(0.85f)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                tr("国家或地区区号", "Country or region code"),
                style = MaterialTheme.typography.titleMedium,
            )
            // The query is capped at 40 characters. Each accepted change creates a new query key,
            // so visible is filtered again.
            OutlinedTextField(
                value = query,
                onValueChange = { query = it.take(40) },
                placeholder = { Text(tr("国家名或 +区号", "Country or +code")) },
                leadingIcon = { Icon(Icons.Outlined.Search, contentDescription = null) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = fieldColors(),
            )
            LazyColumn(Modifier.fillMaxWidth()) {
                // When nothing matches, the list holds one empty item and no rows.
                if (visible.isEmpty()) item {}
                // A header goes before an entry only when there is no search, the entry's group is
                // non-empty, and it differs from the previous entry's group. For i = 0,
                // getOrNull(-1) is null, so the first group always gets a header. For example,
                // groups A, A, B give headers before index 0 and index 2. Entries of the same
                // group must be next to each other, otherwise the "g-" keys would repeat.
                visible.forEachIndexed { i, c ->
                    // 仅全量（未搜索）时按分组插入 header，搜索结果不出 header。
                    if (query.isBlank() && c.group.isNotEmpty()
                        && c.group != visible.getOrNull(i - 1)?.group) {
                        item(key = "g-${c.group}") {
                            Text(
                                c.group,
                                style = MaterialTheme.typography.labelMedium,
                                color = Passport.muted,
                                modifier = Modifier.padding(start = 12.dp, top = 10.dp, bottom = 4.dp),
                            )
                        }
                    }
                    // Rows are keyed by iso, so iso values must be unique in the list. The
                    // selected row is also found by comparing iso, not by object identity.
                    item(key = c.iso) {
                        CountryRow(c, selected = c.iso == selected.iso) { onPick(c) }
                    }
                }
            }
        }
    }
}

/**
 * Clip comes before background and clickable, so the selection tint and the ripple both get
 * rounded corners. Padding comes last, so the whole padded row can be tapped.
 */
@Composable
private fun CountryRow(c: Country, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .then(if (selected) Modifier.background(Passport.greenSoft) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Weight 1 makes the name fill the free space, which pushes the code and the check icon to
        // the right edge.
        Text(
            c.name,
            modifier = Modifier.weight(1f),
            color = if (selected) Passport.green else Passport.text,
        )
        Text("+${c.code}", color = Passport.muted)
        if (selected) {
            Icon(Icons.Outlined.Check, contentDescription = null, tint = Passport.green,
                modifier = Modifier.size(18.dp))
        }
    }
}
