/*
 * Holds a fixed table of countries and regions with dialing codes, Chinese names and pinyin
 * initials, and offers it in Chinese or English order depending on Language.english. It also
 * supports search filtering and turns phone numbers into E.164 strings. ALL_ZH is the single
 * source list: ALL_EN is derived from it on first use, while byIso and DEFAULT always read ALL_ZH.
 * normalize first tries regex fast paths for mainland Chinese mobile numbers, then falls back to
 * parsing and validating with libphonenumber.
 */
package cn.dradarex.aipassport.data

import cn.dradarex.aipassport.core.Language
import cn.dradarex.aipassport.core.tr
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.text.Normalizer
import java.util.Locale

/** 国家/地区手机区号（中文名 · 拼音首字母 · 区号）。 */
object PhoneCountries {
    /**
     * The pinned entries have an empty pinyin, so their group stays empty in both languages. In
     * English mode every other entry is grouped by the first letter of its accent-stripped English
     * name; for example "Åland Islands" becomes "aland islands", which gives "A".
     */
    data class Country(val iso: String, val code: String, val zh: String, val pinyin: String) {
        /** 英文名：固定中文地名用约定译名，其余取 Locale 英文名。 */
        val en: String get() = EN_NAMES[iso] ?: Locale("", iso).getDisplayCountry(Locale.ENGLISH)
        /** 当前语言下的显示名。 */
        val name: String get() = tr(zh, en)
        /** 分组键：中文为拼音首字母，英文为国家/区域名首字母（置顶国家为空）。 */
        val group: String
            get() = if (Language.english && pinyin.isNotEmpty()) sortKey(en).take(1).uppercase(Locale.ROOT) else pinyin
    }

    /**
     * A positional shorthand that keeps the table rows short.
     */
    private fun c(iso: String, code: String, zh: String, pinyin: String) =
        Country(iso = iso, code = code, zh = zh, pinyin = pinyin)

    /** 使用约定译名的地区；其余国家回落到 Locale 的英文名。 */
    private val EN_NAMES = mapOf(
        "CN" to "China", "HK" to "Hong Kong, China", "MO" to "Macao, China",
        "TW" to "Taiwan, China", "CG" to "Congo (Republic)", "XK" to "Kosovo",
        "PS" to "Palestinian territories",
    )

    // 无拼音的置顶国家在前；其余按去重音后的英文名排序。
    private val ALL_EN: List<Country> by lazy {
        // partition keeps the original order within each half, so the pinned entries (CN, HK, MO,
        // TW) stay in their listed order at the front.
        val (pinned, rest) = ALL_ZH.partition { it.pinyin.isEmpty() }
        // This list is lazy because ALL_ZH is declared below it, and object properties initialize
        // in declaration order. Deferring the work to first use guarantees that ALL_ZH is already
        // filled.
        pinned + rest.sortedBy { sortKey(it.en) }
    }

    /**
     * Language.english is re-read on every access, so a language switch takes effect without
     * rebuilding either list.
     */
    val ALL: List<Country> get() = if (Language.english) ALL_EN else ALL_ZH

    /**
     * The order here is the Chinese display order, grouped by pinyin initial. Some codes are
     * shared, for example 1 by CA and US, 44 by GB, GG, IM and JE, and 7 by RU and KZ, so a code
     * alone does not identify a country.
     */
    private val ALL_ZH: List<Country> = listOf(
        c("CN", "86", "中国", ""),
        c("HK", "852", "中国香港", ""),
        c("MO", "853", "中国澳门", ""),
        c("TW", "886", "中国台湾", ""),
        c("AL", "355", "阿尔巴尼亚", "A"),
        c("DZ", "213", "阿尔及利亚", "A"),
        c("AF", "93", "阿富汗", "A"),
        c("AR", "54", "阿根廷", "A"),
        c("AE", "971", "阿拉伯联合酋长国", "A"),
        c("OM", "968", "阿曼", "A"),
        c("IE", "353", "爱尔兰", "A"),
        c("EG", "20", "埃及", "A"),
        c("ET", "251", "埃塞俄比亚", "A"),
        c("EE", "372", "爱沙尼亚", "A"),
        c("AU", "61", "澳大利亚", "A"),
        c("AT", "43", "奥地利", "A"),
        c("AX", "358", "奥兰群岛", "A"),
        c("PK", "92", "巴基斯坦", "B"),
        c("PY", "595", "巴拉圭", "B"),
        c("PS", "970", "巴勒斯坦领土", "B"),
        c("BH", "973", "巴林", "B"),
        c("PA", "507", "巴拿马", "B"),
        c("BR", "55", "巴西", "B"),
        c("BY", "375", "白俄罗斯", "B"),
        c("BG", "359", "保加利亚", "B"),
        c("BE", "32", "比利时", "B"),
        c("BW", "267", "博茨瓦纳", "B"),
        c("PL", "48", "波兰", "B"),
        c("BO", "591", "玻利维亚", "B"),
        c("BA", "387", "波斯尼亚和黑塞哥维那", "B"),
        c("BT", "975", "不丹", "B"),
        c("DK", "45", "丹麦", "D"),
        c("DE", "49", "德国", "D"),
        c("TL", "670", "东帝汶", "D"),
        c("TG", "228", "多哥", "D"),
        c("EC", "593", "厄瓜多尔", "E"),
        c("RU", "7", "俄罗斯", "E"),
        c("FR", "33", "法国", "F"),
        c("VA", "39", "梵蒂冈", "F"),
        c("PH", "63", "菲律宾", "F"),
        c("FI", "358", "芬兰", "F"),
        c("CG", "242", "刚果（布）", "G"),
        c("GE", "995", "格鲁吉亚", "G"),
        c("CO", "57", "哥伦比亚", "G"),
        c("CR", "506", "哥斯达黎加", "G"),
        c("GG", "44", "根西岛", "G"),
        c("GY", "592", "圭亚那", "G"),
        c("KZ", "7", "哈萨克斯坦", "H"),
        c("HT", "509", "海地", "H"),
        c("KR", "82", "韩国", "H"),
        c("NL", "31", "荷兰", "H"),
        c("ME", "382", "黑山", "H"),
        c("HN", "504", "洪都拉斯", "H"),
        c("GH", "233", "加纳", "J"),
        c("CA", "1", "加拿大", "J"),
        c("KH", "855", "柬埔寨", "J"),
        c("CZ", "420", "捷克", "J"),
        c("ZW", "263", "津巴布韦", "J"),
        c("CM", "237", "喀麦隆", "K"),
        c("QA", "974", "卡塔尔", "K"),
        c("CC", "61", "科科斯（基林）群岛", "K"),
        c("HR", "385", "克罗地亚", "K"),
        c("XK", "383", "科索沃", "K"),
        c("CI", "225", "科特迪瓦", "K"),
        c("KE", "254", "肯尼亚", "K"),
        c("LV", "371", "拉脱维亚", "L"),
        c("LA", "856", "老挝", "L"),
        c("LB", "961", "黎巴嫩", "L"),
        c("LY", "218", "利比亚", "L"),
        c("LT", "370", "立陶宛", "L"),
        c("RE", "262", "留尼汪", "L"),
        c("LU", "352", "卢森堡", "L"),
        c("RO", "40", "罗马尼亚", "L"),
        c("MV", "960", "马尔代夫", "M"),
        c("MW", "265", "马拉维", "M"),
        c("MY", "60", "马来西亚", "M"),
        c("ML", "223", "马里", "M"),
        c("MK", "389", "北马其顿", "M"),
        c("YT", "262", "马约特", "M"),
        c("IM", "44", "马恩岛", "M"),
        c("MU", "230", "毛里求斯", "M"),
        c("MR", "222", "毛里塔尼亚", "M"),
        c("US", "1", "美国", "M"),
        c("MN", "976", "蒙古", "M"),
        c("BD", "880", "孟加拉国", "M"),
        c("PE", "51", "秘鲁", "M"),
        c("MM", "95", "缅甸", "M"),
        c("MD", "373", "摩尔多瓦", "M"),
        c("MA", "212", "摩洛哥", "M"),
        c("MC", "377", "摩纳哥", "M"),
        c("MZ", "258", "莫桑比克", "M"),
        c("MX", "52", "墨西哥", "M"),
        c("ZA", "27", "南非", "N"),
        c("NI", "505", "尼加拉瓜", "N"),
        c("NP", "977", "尼泊尔", "N"),
        c("NG", "234", "尼日利亚", "N"),
        c("NO", "47", "挪威", "N"),
        c("PT", "351", "葡萄牙", "P"),
        c("JP", "81", "日本", "R"),
        c("SE", "46", "瑞典", "R"),
        c("CH", "41", "瑞士", "R"),
        c("SV", "503", "萨尔瓦多", "S"),
        c("RS", "381", "塞尔维亚", "S"),
        c("CY", "357", "塞浦路斯", "S"),
        c("SA", "966", "沙特阿拉伯", "S"),
        c("CX", "61", "圣诞岛", "S"),
        c("LK", "94", "斯里兰卡", "S"),
        c("SK", "421", "斯洛伐克", "S"),
        c("SI", "386", "斯洛文尼亚", "S"),
        c("SJ", "47", "斯瓦尔巴和扬马延", "S"),
        c("SD", "249", "苏丹", "S"),
        c("SR", "597", "苏里南", "S"),
        c("SO", "252", "索马里", "S"),
        c("TJ", "992", "塔吉克斯坦", "T"),
        c("TH", "66", "泰国", "T"),
        c("TZ", "255", "坦桑尼亚", "T"),
        c("TR", "90", "土耳其", "T"),
        c("TN", "216", "突尼斯", "T"),
        c("GT", "502", "危地马拉", "W"),
        c("VE", "58", "委内瑞拉", "W"),
        c("BN", "673", "文莱", "W"),
        c("UG", "256", "乌干达", "W"),
        c("UA", "380", "乌克兰", "W"),
        c("UY", "598", "乌拉圭", "W"),
        c("ES", "34", "西班牙", "X"),
        c("GR", "30", "希腊", "X"),
        c("EH", "212", "西撒哈拉", "X"),
        c("SG", "65", "新加坡", "X"),
        c("NZ", "64", "新西兰", "X"),
        c("HU", "36", "匈牙利", "X"),
        c("AM", "374", "亚美尼亚", "Y"),
        c("YE", "967", "也门", "Y"),
        c("IT", "39", "意大利", "Y"),
        c("IL", "972", "以色列", "Y"),
        c("IN", "91", "印度", "Y"),
        c("ID", "62", "印度尼西亚", "Y"),
        c("GB", "44", "英国", "Y"),
        c("JO", "962", "约旦", "Y"),
        c("VN", "84", "越南", "Y"),
        c("ZM", "260", "赞比亚", "Z"),
        c("JE", "44", "泽西岛", "Z"),
        c("CL", "56", "智利", "Z"),
    )

    /**
     * This depends on CN being the first row of ALL_ZH.
     */
    val DEFAULT = ALL_ZH.first()   // 中国（置顶，英文为 China）

    /**
     * The match is exact and case-sensitive; an unknown iso yields China rather than null.
     */
    fun byIso(iso: String): Country = ALL_ZH.firstOrNull { it.iso == iso } ?: DEFAULT

    /** 是否按该区号搜索命中：中文/英文子串、iso（不区分大小写）、区号前缀；输入可带 “+” */
    fun matches(c: Country, query: String): Boolean {
        // The query gets the same accent stripping and lowercasing as the names, and then a
        // leading "+" is removed. For example, "+4" becomes "4", which matches the codes 43
        // through 49 by prefix.
        val q = sortKey(query.trim()).removePrefix("+")
        // A blank query matches every country, so an empty search box shows the full list.
        if (q.isEmpty()) return true
        // Names match as substrings, the iso must match the whole query (for example "us"), and
        // codes match only as a prefix.
        return sortKey(c.zh).contains(q) || sortKey(c.en).contains(q)
            || c.iso.lowercase(Locale.ROOT) == q || c.code.startsWith(q)
    }

    /** 去重音并小写，用于按字母序排序与无重音搜索 */
    private fun sortKey(s: String): String =
        Normalizer.normalize(s, Normalizer.Form.NFD)
            .replace("\\p{Mn}+".toRegex(), "")
            .lowercase(Locale.ROOT)

    /* ── 手机号校验：中国大陆号码走正则快速路径，其余交给 libphonenumber ── */

    private val util: PhoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    /**
     * Only digits, "+", whitespace, parentheses, dots and hyphens are accepted; anything else
     * rejects the input before parsing.
     */
    private val ALLOWED = Regex("^[+0-9\\s().-]+$")
    private val SEPARATORS = Regex("[\\s().-]")
    /**
     * The "+86" form, followed by 11 digits that start with 1 and then 3–9.
     */
    private val CN_FULL = Regex("^\\+861[3-9][0-9]{9}$")
    /**
     * The same 11-digit number, with or without a leading 86 but without "+".
     */
    private val CN_BARE = Regex("^(?:86)?1[3-9][0-9]{9}$")
    private val CN_NATIONAL = Regex("^1[3-9][0-9]{9}$")

    /** 归一化为 +国家码+号码 的 E.164；不合法返回 null */
    fun normalize(value: String, iso: String = "CN"): String? {
        // The length cap stops overly long input before any regex or parsing work.
        if (value.length > 80 || !ALLOWED.matches(value)) return null
        var number = SEPARATORS.replace(value, "")
        // A "00" international prefix is rewritten as "+", so "0044 20…" becomes "+4420…".
        if (number.startsWith("00")) number = "+" + number.substring(2)

        // 中国大陆快速路径：1 开头、第二位为 3–9 的 11 位号码
        if (CN_FULL.matches(number)) return "+86" + number.takeLast(11)
        // The bare form is trusted only when the selected region is CN. takeLast(11) drops an
        // optional 86, so "8613812345678" and "13812345678" both give "+8613812345678".
        if (iso == "CN" && CN_BARE.matches(number)) return "+86" + number.takeLast(11)

        // iso acts as the default region for numbers without "+"; numbers with "+" carry their own
        // country code.
        val parsed: Phonenumber.PhoneNumber = try {
            util.parse(number, iso)
        } catch (e: NumberParseException) {
            return null
        }
        // Numbers that have an extension, or that libphonenumber does not consider valid, are
        // rejected.
        if (parsed.hasExtension() || !util.isValidNumber(parsed)) return null
        // Any +86 number that reaches this point is kept only if its national significant number
        // matches CN_NATIONAL. Other valid Chinese numbers, such as landlines, return null here.
        if (parsed.countryCode == 86 &&
            !CN_NATIONAL.matches(util.getNationalSignificantNumber(parsed))) return null
        // E.164 output is "+" followed by the country code and the national number, with no
        // separators.
        return util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164)
    }
}
