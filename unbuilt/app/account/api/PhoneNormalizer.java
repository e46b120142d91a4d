/*
 * Turns user-typed phone strings into a canonical "+<calling code><national number>" form, or null
 * when the input is rejected, and folds accents out of text for comparison. formatPhoneNumber
 * first screens and strips the raw string with the static patterns and short-cuts Chinese mobile
 * numbers. Otherwise it hands the cleaned string to the e9.d_2 instance from getPhoneUtil for
 * parsing, region lookup and the final check. The tables and patterns are built once during class
 * initialisation, in textual order, before any method runs.
 */
package app.account.api;

import java.text.Normalizer;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.regex.Pattern;

import app.core2.z1_2;

/**
 * All members are static, so callers use the class directly without an instance.
 */
public abstract class PhoneNormalizer {
   /**
    * Seven pairs of a two-letter region code and an English label, built when the class loads;
    * neither formatPhoneNumber nor foldAccents consults them.
    */
   public static final Object englishRegionNames = z9.y_2.c(new y9.g_2("CN", "China"), new y9.g_2("HK", "Hong Kong, China"), new y9.g_2("MO", "Macao, China"), new y9.g_2("TW", "Taiwan, China"), new y9.g_2("CG", "Congo (Republic)"), new y9.g_2("XK", "Kosovo"), new y9.g_2("PS", "Palestinian territories"));
   public static final y9.l_2 metadataLazy = z1_2.c(new LazyInitializer(0));
   /**
    * Each entry takes a two-letter region code, a calling code as a string, a Unicode-escaped
    * string and a one-letter string. Calling codes repeat, for example "1" for CA and US, "44" for
    * GB, GG, IM and JE, and "7" for RU and KZ, so a calling code alone cannot pick one entry.
    */
   public static final List regionCodes;
   /**
    * Assigned in the static block from regionCodes, so it depends on that list being built first.
    */
   public static final Country defaultRegion;
   /**
    * Read only through getPhoneUtil.
    */
   public static final y9.l_2 phoneUtilLazy;
   /**
    * Anchored at both ends and requiring at least one character, so an empty string, letters or
    * any other symbol reject the whole input.
    */
   public static final ua.h validPhonePattern;
   /**
    * Matches one separator character at a time; formatPhoneNumber removes every match, so "(010)
    * 1234-5678" becomes "01012345678".
    */
   public static final ua.h separatorPattern;
   /**
    * Requires "+86", then 1, then a digit 3 to 9, then nine more digits: 14 characters in all,
    * e.g. "+8613800138000".
    */
   public static final ua.h chinaMobilePlusPattern;
   /**
    * Same 11-digit body with an optional bare "86" and no plus; formatPhoneNumber tries it only
    * when the region argument is "CN".
    */
   public static final ua.h chinaMobilePattern;
   /**
    * Bare 11-digit body, checked against the parsed national number when the calling code is 86.
    */
   public static final ua.h chinaMobileNationalPattern;

   /**
    * Returns whatever phoneUtilLazy yields, cast to e9.d_2; all parsing and validation in
    * formatPhoneNumber go through it.
    */
   public static e9.d_2 getPhoneUtil() {
      Object value = phoneUtilLazy.getValue();
      return (e9.d_2)value;
   }

   /**
    * Returns a formatted number or null. Null covers oversized or disallowed input, parse
    * failures, region mismatches, numbers refused by the metadata check, and calling-code-86
    * numbers that are not mobiles. A null value throws at length(), and a null regionCode throws
    * whenever the plus-prefixed China check fails.
    */
   public static String formatPhoneNumber(String value, String regionCode) {
      // The 80-character cap is tested first, and && short-circuits, so overlong input is rejected
      // without the pattern check.
      if (value.length() <= 80 && validPhonePattern.c(value)) {
         String normalizedValue = separatorPattern.K.matcher(value).replaceAll("");
         // A leading international prefix "00" is treated as "+"
         if (ua.q_2.l(normalizedValue, "00", false)) {
            normalizedValue = "+".concat(normalizedValue.substring(2));
         }

         // Chinese mobile numbers are returned directly as +86 followed by the last 11 digits
         if (chinaMobilePlusPattern.c(normalizedValue) || regionCode.equals("CN") && chinaMobilePattern.c(normalizedValue)) {
            // Worked example: "0086 138-0013-8000" is stripped to "008613800138000", becomes
            // "+8613800138000", matches the plus pattern and yields "+8613800138000". With region
            // "CN", "8613800138000" and "13800138000" give the same result.
            return "+86".concat(ua.j_2.N(11, normalizedValue));
         }

         e9.i_2 number;
         try {
            // Parse failures surface as e9.c_2 and become null; any other exception propagates to
            // the caller.
            number = getPhoneUtil().m(normalizedValue, regionCode);
         } catch (e9.c_2 parseException) {
            return null;
         }

         // When number.N is set, the whole lookup is skipped and the method falls through to the
         // final null.
         if (!number.N) {
            e9.d_2 phoneUtil = getPhoneUtil();
            int countryCallingCode = number.L;
            // Candidate regions come from phoneUtil.b keyed by the calling code. A null entry is
            // logged and leaves regionCandidate null.
            List regionCodes = (List)phoneUtil.b.get(countryCallingCode);
            String regionCandidate;
            if (regionCodes != null) {
               // A single region is taken without checking the national number. With several, the
               // loop tries them in list order and stops at the first match, so list order decides
               // ties.
               if (regionCodes.size() == 1) {
                  regionCandidate = (String)regionCodes.get(0);
               } else {
                  String nationalNumber = e9.d_2.e(number);
                  Iterator iterator = regionCodes.iterator();

                  // Pick the first region whose metadata accepts the national number
                  while(true) {
                     if (!iterator.hasNext()) {
                        regionCandidate = null;
                        break;
                     }

                     String code = (String)iterator.next();
                     e9.f_2 metadata = phoneUtil.c(code);
                     boolean regionMatches;
                     // metadata.J0 selects between two tests. One is a prefix match of the
                     // national number against K0's compiled pattern; lookingAt anchors only at
                     // the start. The other is phoneUtil.g, where a result of 12 counts as a miss.
                     if (metadata.J0) {
                        regionMatches = phoneUtil.e.p(metadata.K0).matcher(nationalNumber).lookingAt();
                     } else {
                        regionMatches = phoneUtil.g(nationalNumber, metadata) != 12;
                     }

                     if (regionMatches) {
                        regionCandidate = code;
                        break;
                     }
                  }
               }
            } else {
               e9.d_2.h.log(Level.INFO, "Missing/invalid country_code (" + countryCallingCode + ")");
               regionCandidate = null;
            }

            int regionCode1 = number.L;
            // phoneUtil.d receives both the calling code and the chosen region; a null result ends
            // in the final return null.
            e9.f_2 countryMetadata = phoneUtil.d(regionCode1, regionCandidate);
            if (countryMetadata != null) {
               // The "001" candidate skips the cross-check. For any other candidate, missing
               // metadata throws IllegalArgumentException rather than returning null, and a t0
               // that differs from the parsed calling code returns null.
               if (!"001".equals(regionCandidate)) {
                  e9.f_2 regionCodeMetadata = phoneUtil.c(regionCandidate);
                  if (regionCodeMetadata == null) {
                     throw new IllegalArgumentException(q.u_2.c("Invalid region code: ", regionCandidate));
                  }

                  if (regionCode1 != regionCodeMetadata.t0) {
                     return null;
                  }
               }

               // Applies the same 12-means-rejected convention as the region loop, now to the
               // national number against countryMetadata.
               if (phoneUtil.g(e9.d_2.e(number), countryMetadata) != 12) {
                  // For calling code 86 only the mobile body passes, so a national number like
                  // "1012345678" returns null even when the metadata check accepted it.
                  if (number.L == 86) {
                     getPhoneUtil();
                     String compactNationalNumber = e9.d_2.e(number);
                     if (!chinaMobileNationalPattern.c(compactNationalNumber)) {
                        return null;
                     }
                  }

                  getPhoneUtil();
                  // In this branch the raw input is returned instead of the "+" formatting below,
                  // keeping the caller's text as it was parsed.
                  if (number.M == 0L) {
                     String rawInput = number.T;
                     if (rawInput.length() > 0 || !number.K) {
                        return rawInput;
                     }
                  }

                  StringBuilder builder = new StringBuilder(20);
                  builder.setLength(0);
                  int callingCode = number.L;
                  builder.append(e9.d_2.e(number));
                  // The value of q.u_2.j(1) picks the layout: 0 gives "+<code><national>", 1 puts
                  // a space after the code, 3 gives "tel:+<code>-<national>", and any other value
                  // leaves the bare national number. For code 44 and national "2079460000" these
                  // are "+442079460000", "+44 2079460000" and "tel:+44-2079460000".
                  int format = q.u_2.j(1);
                  if (format != 0) {
                     if (format != 1) {
                        if (format == 3) {
                           // Every insert is at index 0, so the pieces land in reverse call order:
                           // "tel:" is inserted last and ends up first.
                           builder.insert(0, "-").insert(0, callingCode).insert(0, '+').insert(0, "tel:");
                        }
                     } else {
                        builder.insert(0, " ").insert(0, callingCode).insert(0, '+');
                     }
                  } else {
                     builder.insert(0, callingCode).insert(0, '+');
                  }

                  return builder.toString();
               }
            }
         }
      }

      return null;
   }

   /**
    * NFD splits accented letters into a base letter plus combining marks, which are then stripped;
    * lower-casing with Locale.ROOT keeps the result independent of the default locale. "Réunion"
    * becomes "reunion". Letters with no decomposition, such as "ø", pass through unchanged apart
    * from case.
    */
   public static String foldAccents(String text) {
      String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
      // Compiled anew on every call.
      Pattern pattern = Pattern.compile("\\p{Mn}+");
      normalized = pattern.matcher(normalized).replaceAll("");
      normalized = normalized.toLowerCase(Locale.ROOT);
      return normalized;
   }

   static {
      // The four entries with an empty last argument come first, and the rest follow in
      // nondecreasing order of that one-letter argument, from "A" to "Z". defaultRegion is derived
      // from this list on the next line, so reordering entries can change it.
      regionCodes = z9.n_2.f(new Country[]{new Country("CN", "86", "\u4e2d\u56fd", ""), new Country("HK", "852", "\u4e2d\u56fd\u9999\u6e2f", ""), new Country("MO", "853", "\u4e2d\u56fd\u6fb3\u95e8", ""), new Country("TW", "886", "\u4e2d\u56fd\u53f0\u6e7e", ""), new Country("AL", "355", "\u963f\u5c14\u5df4\u5c3c\u4e9a", "A"), new Country("DZ", "213", "\u963f\u5c14\u53ca\u5229\u4e9a", "A"), new Country("AF", "93", "\u963f\u5bcc\u6c57", "A"), new Country("AR", "54", "\u963f\u6839\u5ef7", "A"), new Country("AE", "971", "\u963f\u62c9\u4f2f\u8054\u5408\u914b\u957f\u56fd", "A"), new Country("OM", "968", "\u963f\u66fc", "A"), new Country("IE", "353", "\u7231\u5c14\u5170", "A"), new Country("EG", "20", "\u57c3\u53ca", "A"), new Country("ET", "251", "\u57c3\u585e\u4fc4\u6bd4\u4e9a", "A"), new Country("EE", "372", "\u7231\u6c99\u5c3c\u4e9a", "A"), new Country("AU", "61", "\u6fb3\u5927\u5229\u4e9a", "A"), new Country("AT", "43", "\u5965\u5730\u5229", "A"), new Country("AX", "358", "\u5965\u5170\u7fa4\u5c9b", "A"), new Country("PK", "92", "\u5df4\u57fa\u65af\u5766", "B"), new Country("PY", "595", "\u5df4\u62c9\u572d", "B"), new Country("PS", "970", "\u5df4\u52d2\u65af\u5766\u9886\u571f", "B"), new Country("BH", "973", "\u5df4\u6797", "B"), new Country("PA", "507", "\u5df4\u62ff\u9a6c", "B"), new Country("BR", "55", "\u5df4\u897f", "B"), new Country("BY", "375", "\u767d\u4fc4\u7f57\u65af", "B"), new Country("BG", "359", "\u4fdd\u52a0\u5229\u4e9a", "B"), new Country("BE", "32", "\u6bd4\u5229\u65f6", "B"), new Country("BW", "267", "\u535a\u8328\u74e6\u7eb3", "B"), new Country("PL", "48", "\u6ce2\u5170", "B"), new Country("BO", "591", "\u73bb\u5229\u7ef4\u4e9a", "B"), new Country("BA", "387", "\u6ce2\u65af\u5c3c\u4e9a\u548c\u9ed1\u585e\u54e5\u7ef4\u90a3", "B"), new Country("BT", "975", "\u4e0d\u4e39", "B"), new Country("DK", "45", "\u4e39\u9ea6", "D"), new Country("DE", "49", "\u5fb7\u56fd", "D"), new Country("TL", "670", "\u4e1c\u5e1d\u6c76", "D"), new Country("TG", "228", "\u591a\u54e5", "D"), new Country("EC", "593", "\u5384\u74dc\u591a\u5c14", "E"), new Country("RU", "7", "\u4fc4\u7f57\u65af", "E"), new Country("FR", "33", "\u6cd5\u56fd", "F"), new Country("VA", "39", "\u68b5\u8482\u5188", "F"), new Country("PH", "63", "\u83f2\u5f8b\u5bbe", "F"), new Country("FI", "358", "\u82ac\u5170", "F"), new Country("CG", "242", "\u521a\u679c\uff08\u5e03\uff09", "G"), new Country("GE", "995", "\u683c\u9c81\u5409\u4e9a", "G"), new Country("CO", "57", "\u54e5\u4f26\u6bd4\u4e9a", "G"), new Country("CR", "506", "\u54e5\u65af\u8fbe\u9ece\u52a0", "G"), new Country("GG", "44", "\u6839\u897f\u5c9b", "G"), new Country("GY", "592", "\u572d\u4e9a\u90a3", "G"), new Country("KZ", "7", "\u54c8\u8428\u514b\u65af\u5766", "H"), new Country("HT", "509", "\u6d77\u5730", "H"), new Country("KR", "82", "\u97e9\u56fd", "H"), new Country("NL", "31", "\u8377\u5170", "H"), new Country("ME", "382", "\u9ed1\u5c71", "H"), new Country("HN", "504", "\u6d2a\u90fd\u62c9\u65af", "H"), new Country("GH", "233", "\u52a0\u7eb3", "J"), new Country("CA", "1", "\u52a0\u62ff\u5927", "J"), new Country("KH", "855", "\u67ec\u57d4\u5be8", "J"), new Country("CZ", "420", "\u6377\u514b", "J"), new Country("ZW", "263", "\u6d25\u5df4\u5e03\u97e6", "J"), new Country("CM", "237", "\u5580\u9ea6\u9686", "K"), new Country("QA", "974", "\u5361\u5854\u5c14", "K"), new Country("CC", "61", "\u79d1\u79d1\u65af\uff08\u57fa\u6797\uff09\u7fa4\u5c9b", "K"), new Country("HR", "385", "\u514b\u7f57\u5730\u4e9a", "K"), new Country("XK", "383", "\u79d1\u7d22\u6c83", "K"), new Country("CI", "225", "\u79d1\u7279\u8fea\u74e6", "K"), new Country("KE", "254", "\u80af\u5c3c\u4e9a", "K"), new Country("LV", "371", "\u62c9\u8131\u7ef4\u4e9a", "L"), new Country("LA", "856", "\u8001\u631d", "L"), new Country("LB", "961", "\u9ece\u5df4\u5ae9", "L"), new Country("LY", "218", "\u5229\u6bd4\u4e9a", "L"), new Country("LT", "370", "\u7acb\u9676\u5b9b", "L"), new Country("RE", "262", "\u7559\u5c3c\u6c6a", "L"), new Country("LU", "352", "\u5362\u68ee\u5821", "L"), new Country("RO", "40", "\u7f57\u9a6c\u5c3c\u4e9a", "L"), new Country("MV", "960", "\u9a6c\u5c14\u4ee3\u592b", "M"), new Country("MW", "265", "\u9a6c\u62c9\u7ef4", "M"), new Country("MY", "60", "\u9a6c\u6765\u897f\u4e9a", "M"), new Country("ML", "223", "\u9a6c\u91cc", "M"), new Country("MK", "389", "\u5317\u9a6c\u5176\u987f", "M"), new Country("YT", "262", "\u9a6c\u7ea6\u7279", "M"), new Country("IM", "44", "\u9a6c\u6069\u5c9b", "M"), new Country("MU", "230", "\u6bdb\u91cc\u6c42\u65af", "M"), new Country("MR", "222", "\u6bdb\u91cc\u5854\u5c3c\u4e9a", "M"), new Country("US", "1", "\u7f8e\u56fd", "M"), new Country("MN", "976", "\u8499\u53e4", "M"), new Country("BD", "880", "\u5b5f\u52a0\u62c9\u56fd", "M"), new Country("PE", "51", "\u79d8\u9c81", "M"), new Country("MM", "95", "\u7f05\u7538", "M"), new Country("MD", "373", "\u6469\u5c14\u591a\u74e6", "M"), new Country("MA", "212", "\u6469\u6d1b\u54e5", "M"), new Country("MC", "377", "\u6469\u7eb3\u54e5", "M"), new Country("MZ", "258", "\u83ab\u6851\u6bd4\u514b", "M"), new Country("MX", "52", "\u58a8\u897f\u54e5", "M"), new Country("ZA", "27", "\u5357\u975e", "N"), new Country("NI", "505", "\u5c3c\u52a0\u62c9\u74dc", "N"), new Country("NP", "977", "\u5c3c\u6cca\u5c14", "N"), new Country("NG", "234", "\u5c3c\u65e5\u5229\u4e9a", "N"), new Country("NO", "47", "\u632a\u5a01", "N"), new Country("PT", "351", "\u8461\u8404\u7259", "P"), new Country("JP", "81", "\u65e5\u672c", "R"), new Country("SE", "46", "\u745e\u5178", "R"), new Country("CH", "41", "\u745e\u58eb", "R"), new Country("SV", "503", "\u8428\u5c14\u74e6\u591a", "S"), new Country("RS", "381", "\u585e\u5c14\u7ef4\u4e9a", "S"), new Country("CY", "357", "\u585e\u6d66\u8def\u65af", "S"), new Country("SA", "966", "\u6c99\u7279\u963f\u62c9\u4f2f", "S"), new Country("CX", "61", "\u5723\u8bde\u5c9b", "S"), new Country("LK", "94", "\u65af\u91cc\u5170\u5361", "S"), new Country("SK", "421", "\u65af\u6d1b\u4f10\u514b", "S"), new Country("SI", "386", "\u65af\u6d1b\u6587\u5c3c\u4e9a", "S"), new Country("SJ", "47", "\u65af\u74e6\u5c14\u5df4\u548c\u626c\u9a6c\u5ef6", "S"), new Country("SD", "249", "\u82cf\u4e39", "S"), new Country("SR", "597", "\u82cf\u91cc\u5357", "S"), new Country("SO", "252", "\u7d22\u9a6c\u91cc", "S"), new Country("TJ", "992", "\u5854\u5409\u514b\u65af\u5766", "T"), new Country("TH", "66", "\u6cf0\u56fd", "T"), new Country("TZ", "255", "\u5766\u6851\u5c3c\u4e9a", "T"), new Country("TR", "90", "\u571f\u8033\u5176", "T"), new Country("TN", "216", "\u7a81\u5c3c\u65af", "T"), new Country("GT", "502", "\u5371\u5730\u9a6c\u62c9", "W"), new Country("VE", "58", "\u59d4\u5185\u745e\u62c9", "W"), new Country("BN", "673", "\u6587\u83b1", "W"), new Country("UG", "256", "\u4e4c\u5e72\u8fbe", "W"), new Country("UA", "380", "\u4e4c\u514b\u5170", "W"), new Country("UY", "598", "\u4e4c\u62c9\u572d", "W"), new Country("ES", "34", "\u897f\u73ed\u7259", "X"), new Country("GR", "30", "\u5e0c\u814a", "X"), new Country("EH", "212", "\u897f\u6492\u54c8\u62c9", "X"), new Country("SG", "65", "\u65b0\u52a0\u5761", "X"), new Country("NZ", "64", "\u65b0\u897f\u5170", "X"), new Country("HU", "36", "\u5308\u7259\u5229", "X"), new Country("AM", "374", "\u4e9a\u7f8e\u5c3c\u4e9a", "Y"), new Country("YE", "967", "\u4e5f\u95e8", "Y"), new Country("IT", "39", "\u610f\u5927\u5229", "Y"), new Country("IL", "972", "\u4ee5\u8272\u5217", "Y"), new Country("IN", "91", "\u5370\u5ea6", "Y"), new Country("ID", "62", "\u5370\u5ea6\u5c3c\u897f\u4e9a", "Y"), new Country("GB", "44", "\u82f1\u56fd", "Y"), new Country("JO", "962", "\u7ea6\u65e6", "Y"), new Country("VN", "84", "\u8d8a\u5357", "Y"), new Country("ZM", "260", "\u8d5e\u6bd4\u4e9a", "Z"), new Country("JE", "44", "\u6cfd\u897f\u5c9b", "Z"), new Country("CL", "56", "\u667a\u5229", "Z")});
      defaultRegion = (Country)z9.m_2.q(regionCodes);
      phoneUtilLazy = z1_2.c(new LazyInitializer(1));
      validPhonePattern = new ua.h("^[+0-9\\s().-]+$");
      separatorPattern = new ua.h("[\\s().-]");
      chinaMobilePlusPattern = new ua.h("^\\+861[3-9][0-9]{9}$");
      // Accepts "13800138000" and "8613800138000" but not "+8613800138000", which the pattern
      // above handles.
      chinaMobilePattern = new ua.h("^(?:86)?1[3-9][0-9]{9}$");
      chinaMobileNationalPattern = new ua.h("^1[3-9][0-9]{9}$");
   }
}
