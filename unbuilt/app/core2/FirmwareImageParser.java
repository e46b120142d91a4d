/*
 * Validates a firmware file for an ESP32-C3 device and plans where its partitions go in flash.
 * parseFirmware is the entry point: readPartitionTable and findAppPartition locate the app image,
 * getAppImageLength measures and checks it, and buildLayout checks the table's MD5 record and
 * per-entry rules. buildLayout then calls tryLayout with progressively looser options. tryLayout
 * places partitions using findFreeOffset, findLargestGap, totalFreeSpace and overlaps, setting
 * addresses and sizes directly on the PlacedPartition objects it collects. writePartitionEntry
 * emits the same 32-byte entry layout that readPartitionTable reads. No static state is kept;
 * failures are DownloadException with kind "image", "image_chip" or "checksum".
 */
package app.core2;

import app.account.api.SortComparator;
import app.ble.IconPainter;
import app.devicekey.DownloadException;
import app.devicekey.FirmwareDescriptor;
import app.devicekey.LayoutResult;
import app.devicekey.PartitionEntry;
import app.devicekey.PlacedPartition;
import app.sort.SortKeySelector;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class FirmwareImageParser {

    // 把一个分区条目按 ESP 分区表格式写入缓冲区中第 counter.K 个 32 字节槽位 并把计数推进 1
    public static final void writePartitionEntry(ma.t_2 counter, byte[] outbuf, int type, int subtype, int offset, int size, String name, long flags) {
        // Slot K starts at byte K*32; outbuf must hold at least (K+1)*32 bytes. Example: K = 2
        // writes bytes 64..95, and offset 36864 is stored as 00 90 00 00 in bytes 68..71.
        int wbase2 = counter.K * 32;
        // -86 is the signed form of 170, so these two bytes match the 170, 80 marker that
        // readPartitionTable requires on every entry.
        outbuf[wbase2] = -86;
        outbuf[wbase2 + 1] = 80;
        outbuf[wbase2 + 2] = (byte) type;
        outbuf[wbase2 + 3] = (byte) subtype;
        outbuf[wbase2 + 4] = (byte) (offset & 255);
        outbuf[wbase2 + 5] = (byte) ((offset >>> 8) & 255);
        outbuf[wbase2 + 6] = (byte) ((offset >>> 16) & 255);
        outbuf[wbase2 + 7] = (byte) ((offset >>> 24) & 255);
        outbuf[wbase2 + 8] = (byte) (size & 255);
        outbuf[wbase2 + 9] = (byte) ((size >>> 8) & 255);
        outbuf[wbase2 + 10] = (byte) ((size >>> 16) & 255);
        outbuf[wbase2 + 11] = (byte) ((size >>> 24) & 255);
        // Bytes 12..31 are cleared first so a short name is zero-padded and stale data from an
        // earlier use of the buffer never leaks into the slot.
        for (int i = 12; i < 32; i++) {
            outbuf[wbase2 + i] = 0;
        }
        byte[] bytes = name.getBytes(ua.a_2.c);
        // At most 15 name bytes are copied, so byte 27 of the slot always stays 0; buildLayout
        // rejects any entry whose 16-byte name field has no zero byte.
        int minLen = Math.min(bytes.length, 15);
        for (int i2 = 0; i2 < minLen; i2++) {
            outbuf[wbase2 + 12 + i2] = bytes[i2];
        }
        int wbase3 = wbase2 + 28;
        // The sign-extending shift does not matter here, because each result is masked to one byte
        // and only the low 32 bits of flags are stored.
        outbuf[wbase3] = (byte) (flags & 255);
        outbuf[wbase3 + 1] = (byte) ((flags >> 8) & 255);
        outbuf[wbase3 + 2] = (byte) ((flags >> 16) & 255);
        outbuf[wbase3 + 3] = (byte) ((flags >> 24) & 255);
        // Advancing K lets consecutive calls fill consecutive slots in the same buffer.
        counter.K++;
    }

    // 找到承载应用镜像的分区
    // 优先 0x10000 处的 factory 或 ota_0 分区 其次 64K 对齐的 factory 分区 最后 64K 对齐的 ota_0 分区
    public static PartitionEntry findAppPartition(ArrayList<PartitionEntry> entries) {
        // The passes run in priority order over the whole list, so a later entry can win over an
        // earlier one. Example: ota_0 at 0x20000 listed before factory at 0x110000 gives factory
        // in pass two. The method returns null when no type-0 entry is 64K-aligned at or above
        // 0x10000, or when none has subtype 0 or 16.
        Object next = null;
        for (Object obj : entries) {
            PartitionEntry entry = (PartitionEntry) obj;
            if (entry.type == 0 && entry.offset == 65536 && (entry.subtype == 0 || entry.subtype == 16)) {
                next = obj;
                break;
            }
        }
        Object pt = next;
        if (pt != null) {
            return (PartitionEntry) pt;
        }
        for (Object obj2 : entries) {
            PartitionEntry entry = (PartitionEntry) obj2;
            if (entry.type == 0 && entry.subtype == 0 && entry.offset >= 65536 && entry.offset % 65536 == 0) {
                next = obj2;
                break;
            }
        }
        Object pt2 = next;
        if (pt2 != null) {
            return (PartitionEntry) pt2;
        }
        Object obj3 = null;
        for (Object obj4 : entries) {
            PartitionEntry entry = (PartitionEntry) obj4;
            if (entry.type == 0 && entry.subtype == 16 && entry.offset >= 65536 && entry.offset % 65536 == 0) {
                obj3 = obj4;
                break;
            }
        }
        return (PartitionEntry) obj3;
    }

    // 从 0x10000 起找第一个能放下 size 字节且不与已占用分区重叠的偏移 超出 Flash 可用范围时返回 0
    public static int findFreeOffset(int size, ArrayList<PlacedPartition> occupied) {
        // Works first-fit: each pass collects every occupied range that overlaps [candidate,
        // candidate+size) and jumps to the furthest end among them. Candidate grows strictly each
        // pass, so the loop ends. Example: occupied [0x10000, 0x110000) with size 0x1000 moves
        // candidate to 0x110000, and the next pass returns it. Valid results are at least 65536,
        // so 0 can serve as the failure value.
        int candidate = 65536;
        while (true) {
            int conflictEnd = candidate;
            Iterator<PlacedPartition> it = occupied.iterator();
            while (it.hasNext()) {
                PlacedPartition occ = it.next();
                if (overlaps(candidate, size, occ.address, occ.size)) {
                    conflictEnd = Math.max(conflictEnd, occ.address + occ.size);
                }
            }
            if (conflictEnd != candidate) {
                candidate = conflictEnd;
                if (candidate > 7028736) {
                    return 0;
                }
            } else {
                // Comparing against the remaining space, rather than candidate + size, keeps the
                // test from overflowing when size is large.
                if (size <= 7028736 - candidate) {
                    return candidate;
                }
                return 0;
            }
        }
    }

    // 计算应用镜像实际占用的字节数
    // 校验 ESP 应用镜像头并按段清单累计校验和 返回 16 字节对齐且计入异或校验字节后的总长度 带 SHA-256 时再加 32
    public static int getAppImageLength(byte[] raw, int base) throws DownloadException, NoSuchAlgorithmException {
        // At least 33 bytes must follow base and the first byte must be 233; otherwise the image
        // counts as missing, not as corrupt.
        if (base >= 0 && base + 33 <= raw.length && (raw[base] & 255) == 233) {
            int segCount = raw[base + 1] & 255;
            if (segCount < 1 || segCount > 16) {
                throw new DownloadException("image", LocalizedStrings.localize("固件应用镜像分段数量无效", "The firmware app image's segment count is invalid"));
            }
            // Segment headers start after the 24-byte image header. Each header is 8 bytes: 4
            // bytes that are skipped, then a 4-byte little-endian length.
            int p = base + 24;
            // The checksum starts at 239 and folds in only segment data bytes, never header bytes.
            int xorSum = 239;
            int i = 0;
            while (i < segCount) {
                if (p + 8 <= raw.length) {
                    int p2 = p + 4;
                    long segLen = LittleEndian.readUInt32LE(raw, p2);
                    p = p2 + 4;
                    // The length is added as a long so that a huge segment length cannot wrap p
                    // and slip past the bounds test.
                    if (segLen == 0 || ((long) p) + segLen > raw.length) {
                        throw new DownloadException("image", LocalizedStrings.localize("固件应用镜像数据不完整", "The firmware app image's data is incomplete"));
                    }
                    long p3 = p + segLen;
                    while (p < p3) {
                        xorSum ^= raw[p] & 255;
                        p++;
                    }
                    i++;
                    p = (int) p3;
                } else {
                    throw new DownloadException("image", LocalizedStrings.localize("固件应用镜像不完整", "The firmware app image is incomplete"));
                }
            }
            // The end is padded to a 16-byte boundary, leaving room for the checksum byte.
            // Example: segments ending 100 bytes after base give 116, rounded down to 112, with
            // the checksum byte at base+111.
            int total = (p - base) + 16;
            int aligned = total & -16;
            int checksumPos = (aligned - 1) + base;
            if (checksumPos < raw.length) {
                if ((raw[checksumPos] & 255) != xorSum) {
                    throw new DownloadException("image", LocalizedStrings.localize("固件校验和错误", "Firmware checksum mismatch"));
                }
                // A value of 1 at base+23 means a 32-byte SHA-256 follows the checksum block. The
                // hash covers base through the checksum byte, and the returned length includes it.
                if ((raw[base + 23] & 255) == 1) {
                    int shaPos = base + aligned;
                    if (shaPos + 32 > raw.length) {
                        throw new DownloadException("image", LocalizedStrings.localize("固件 SHA-256 尾不完整", "The firmware SHA-256 footer is incomplete"));
                    }
                    byte[] shaExpected = z9.l_2.z(shaPos, shaPos + 32, raw);
                    MessageDigest md2 = MessageDigest.getInstance("SHA-256");
                    md2.update(raw, base, aligned);
                    byte[] shaComputed = md2.digest();
                    if (!Arrays.equals(shaExpected, shaComputed)) {
                        throw new DownloadException("image", LocalizedStrings.localize("固件镜像 SHA-256 校验失败", "Firmware image SHA-256 check failed"));
                    }
                    return aligned + 32;
                }
                return aligned;
            }
            throw new DownloadException("image", LocalizedStrings.localize("固件校验尾不完整", "The firmware checksum footer is incomplete"));
        }
        throw new DownloadException("image", LocalizedStrings.localize("固件中没有找到 ESP32 应用镜像", "No ESP32 app image found in the firmware"));
    }

    // 解析并校验待安装固件的应用镜像与分区表 给出期望值时再比对整个文件的 SHA-256
    public static FirmwareDescriptor parseFirmware(byte[] bytes, /* expected sha256 hex */ String expectedSha256, boolean largeFlash, boolean eraseAll) {
        // Every throwable, including the checked DownloadException and NoSuchAlgorithmException,
        // is rethrown unchanged through sneakyThrow even though this method declares none.
        try {
            if (bytes.length == 0) {
                throw new DownloadException("image", LocalizedStrings.localize("固件文件为空", "The firmware file is empty"));
            }
            // 大于 64K 的文件可能是带分区表的合并固件
            ArrayList<PartitionEntry> table = bytes.length > 65536 ? readPartitionTable(bytes) : null;
            PartitionEntry app = table != null ? findAppPartition(table) : null;
            // 分区表里的应用分区落在文件内且以镜像魔数开头
            boolean hasTable = app != null && app.offset < bytes.length && (bytes[app.offset] & 255) == 233;
            int appOffset = hasTable ? app.offset : 0;
            // 应用魔数验证
            if ((bytes[appOffset] & 255) != 233) {
                throw new DownloadException("image", LocalizedStrings.localize("固件中没有找到 ESP32 应用镜像", "No ESP32 app image found in the firmware"));
            }
            // 有分区表却找不到可启动的应用分区
            if (!hasTable && table != null) {
                throw new DownloadException("image", LocalizedStrings.localize("合并固件缺少有效的可启动应用分区", "The merged firmware has no valid bootable app partition"));
            }
            if (appOffset + 14 > bytes.length) {
                throw new DownloadException("image", LocalizedStrings.localize("固件应用镜像不完整", "The firmware app image is incomplete"));
            }
            // 芯片不匹配
            if ((bytes[appOffset + 12] & 255) != 5 || (bytes[appOffset + 13] & 255) != 0) {
                throw new DownloadException("image_chip", LocalizedStrings.localize("固件不是 ESP32-C3 应用镜像", "The firmware isn't an ESP32-C3 app image"));
            }
            // 真实应用长度
            int trueAppLength = getAppImageLength(bytes, appOffset);
            // installLimit bounds bare images only; with a table, buildLayout works out the app
            // limit.
            int installLimit = largeFlash ? 6963200 : 3432448;
            // 镜像大小校验
            if (trueAppLength > 6963200) {
                throw new DownloadException("image", LocalizedStrings.localize("玩法应用超过 6.64 MiB 上限", "This app exceeds the 6.64 MiB limit"));
            }
            // 分区大小校验
            if (!hasTable && trueAppLength > installLimit) {
                throw new DownloadException("image", LocalizedStrings.localize("固件应用超出可安装分区范围", "The firmware app is larger than the partition it installs to"));
            }
            // 文件大小校验
            if (bytes.length > (hasTable ? 8388608 : installLimit)) {
                throw new DownloadException("image", LocalizedStrings.localize("固件文件超过设备容量", "The firmware file is larger than the device's storage"));
            }
            // For a bare image this can be true only when largeFlash is set, since a larger app
            // would have failed the limit check above.
            boolean largeApp = !hasTable && trueAppLength > 3432448;

            if (hasTable) {
                LayoutResult buildLayout = buildLayout(bytes, table, appOffset, trueAppLength, bytes.length, largeFlash, eraseAll);
                // The app must fit the slot tryLayout sized for it (appLimit). Exceptions thrown
                // inside buildLayout reach the caller unchanged.
                if (trueAppLength <= buildLayout.appLimit) {
                    largeApp = buildLayout.largeApp;
                } else {
                    throw new DownloadException("image", LocalizedStrings.localize("固件应用超出可安装分区范围", "The firmware app is larger than the partition it installs to"));
                }
            } else {
                // 没有分区表时 应用镜像之后只允许是 0x00 或 0xFF 填充
                ra.b_2 tailRange = q8.v.g(trueAppLength, bytes.length);
                if (!(tailRange instanceof Collection) || !((Collection) tailRange).isEmpty()) {
                    ra.c_2 it = tailRange.iterator();
                    while (it.M) {
                        byte b = bytes[it.nextInt()];
                        if (b != -1 && b != 0) {
                            throw new DownloadException("image", LocalizedStrings.localize("请使用包含资源分区表的完整固件", "Please use a full firmware that includes a resource partition table"));
                        }
                    }
                }
            }

            // 计算固件指纹
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // The fingerprint covers the entire file, including any table and resource partitions,
            // not just the app image.
            byte[] digest = messageDigest.digest(bytes);
            String fingerprint = z9.l_2.I(digest, "", new IconPainter(1));
            // 给出期望指纹时必须一致
            if (!ua.j_2.y(expectedSha256) && !ua.q_2.g(fingerprint, expectedSha256, true)) {
                throw new DownloadException("checksum", LocalizedStrings.localize("固件 SHA-256 校验失败", "Firmware SHA-256 check failed"));
            }
            return new FirmwareDescriptor(appOffset, trueAppLength, hasTable, fingerprint, largeApp);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // 在 0x10000 到 Flash 可用末尾之间找最大的一段空闲连续区间 返回 (起点, 长度) 找不到时为 (0, 0)
    public static y9.g_2 findLargestGap(ArrayList<PlacedPartition> occupied) {
        // Uses the same scan as totalFreeSpace. At each cursor, a partition covering it moves the
        // cursor to that partition's end; otherwise the gap runs to the nearest later start, or to
        // the end limit when none follows. Example: occupied [0x10000,0x20000) and
        // [0x40000,0x50000) gives a first gap of 0x20000 at 0x20000, then the gap from 0x50000 to
        // the end.
        int bestStart = 0;
        int bestSize = 0;
        int cursor = 65536;
        while (cursor < 7028736) {
            int occEnd = 0;
            int occStart = 7028736;
            boolean inside = false;
            Iterator<PlacedPartition> it = occupied.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PlacedPartition occ = it.next();
                int s = occ.address;
                int e = occ.size + s;
                // Partitions ending at or before the cursor are ignored. The first one covering
                // the cursor ends the search, so the cursor always moves forward.
                if (e > cursor) {
                    if (s <= cursor) {
                        inside = true;
                        occEnd = e;
                        break;
                    }
                    if (s < occStart) {
                        occStart = s;
                    }
                }
            }
            if (inside) {
                cursor = occEnd;
            } else {
                int gapSize = occStart - cursor;
                // A strict greater-than keeps the earliest of equally sized gaps. Sizes are not
                // 4K-aligned here; callers mask them.
                if (gapSize > bestSize) {
                    bestSize = gapSize;
                    bestStart = cursor;
                }
                cursor = occStart;
            }
        }
        // Every real gap starts at or above 65536, so a start of 0 can only mean that no free
        // space was found.
        return new y9.g_2(Integer.valueOf(bestStart), Integer.valueOf(bestSize));
    }

    // [start, start + length) 与 [otherStart, otherStart + otherLength) 是否相交
    public static boolean overlaps(int start, int length, int otherStart, int otherLength) {
        // Ranges are half-open, so touching ranges do not overlap. Example: (0x10000, 0x10000)
        // against (0x20000, 0x1000) returns false.
        return start < otherStart + otherLength && otherStart < start + length;
    }

    // 把全部分区安排到一份不重叠的布局里
    // 应用分区放到 0x10000 能留在原位的分区保留原位 其余分区重新找空闲位置 放不下时返回 null
    public static LayoutResult tryLayout(ArrayList<PartitionEntry> entries, int appIndex, int maxAppSize, int actualAppSize, boolean allowAdjacentCrossGuard, boolean allowSharedFsFallbackSite, boolean largeFlash, boolean validateErased)
            throws DownloadException {
        // Returns null when the layout merely does not fit, so buildLayout can retry with other
        // options. It throws for invalid recovery, netcfg or legacy_cardid entries and for a
        // missing NVS entry; those exceptions end every retry.
        PartitionEntry app = entries.get(appIndex);
        int limit = largeFlash ? 6963200 : 3432448;
        // Example: an app entry of 0x400000 bytes with maxAppSize 3432448 and small flash gets a
        // slot of 3432448 bytes at 0x10000.
        int appDestLimit = Math.min(app.size, Math.min(maxAppSize, limit));
        if (actualAppSize > 0 && appDestLimit < actualAppSize) {
            return null;
        }
        // byOffset holds entries with final addresses, pending holds entries to relocate at full
        // size, and legacyTail holds entries placed last that may be shrunk.
        ArrayList<PlacedPartition> byOffset = new ArrayList<>();
        ArrayList<PlacedPartition> pending = new ArrayList<>();
        ArrayList<PlacedPartition> legacyTail = new ArrayList<>();
        boolean hasNvs = false;
        boolean hasLegacyCardId = false;
        int count = entries.size();
        for (int index = 0; index < count; index++) {
            PartitionEntry raw = entries.get(index);
            PartitionEntry entry = PartitionEntry.copyWith(raw, false, 255);
            int offset = raw.offset;
            int size = raw.size;
            boolean encrypted = entry.encrypted;
            String name = entry.name;
            int type = entry.type;
            // Recovery and netcfg entries that pass their type checks are not added to any list,
            // so they never appear in the returned layout.
            if (ma.k_2.a(name, "recovery")) {
                if (type != 0 || entry.subtype != 32) {
                    throw new DownloadException("image", LocalizedStrings.localize("固件 Recovery 分区无效", "The firmware's Recovery partition is invalid"));
                }
            } else if (ma.k_2.a(name, "netcfg")) {
                if (type != 1 || entry.subtype != 2) {
                    throw new DownloadException("image", LocalizedStrings.localize("固件 Wi-Fi 分区无效", "The firmware's Wi-Fi partition is invalid"));
                }
            } else if (index == appIndex) {
                entry.subtype = 0;
                byOffset.add(new PlacedPartition(entry, raw.offset, 65536, appDestLimit, false, 48));
            } else if (type == 0) {
                // 其它 OTA 应用分区只在不重排时保留原位
                if (!allowAdjacentCrossGuard) {
                    int subtype2 = entry.subtype;
                    if (16 <= subtype2 && subtype2 < 32) {
                        // 不超出 Flash 可用末尾
                        boolean z_1mb = offset + size <= 7028736;
                        // 不覆盖应用目标区域
                        boolean z_64k = !overlaps(offset, size, 65536, appDestLimit);
                        // 非大容量模式下不覆盖 legacy_cardid 固定位置
                        boolean isOK = (largeFlash || !overlaps(offset, size, 3497984, 16384));
                        if (z_1mb && z_64k && isOK) {
                            byOffset.add(new PlacedPartition(entry, raw.offset, raw.offset, raw.size, false, 48));
                        }
                    }
                }
            } else {
                if (type == 1 && entry.subtype == 2 && ma.k_2.a(name, "nvs")) {
                    hasNvs = true;
                }
                // On small flash, a type-1 entry at the fixed 16K position stays in place. On
                // large flash it is relocated at the same size, or dropped if it is named
                // legacy_cardid.
                if (raw.offset == 3497984 && raw.size == 16384 && type == 1) {
                    if (!largeFlash) {
                        byOffset.add(new PlacedPartition(entry, raw.offset, raw.offset, raw.size, false, true));
                        hasLegacyCardId = true;
                    } else if (!ma.k_2.a(name, "legacy_cardid")) {
                        pending.add(new PlacedPartition(entry, raw.offset, 0, raw.size, false, 32));
                    }
                } else if (ma.k_2.a(name, "legacy_cardid")) {
                    throw new DownloadException("image", LocalizedStrings.localize("固件 legacy_cardid 分区位置无效", "The firmware's legacy_cardid partition offset is invalid"));
                } else {
                    boolean isOTAData = type == 1 && entry.subtype == 0;

                    // Entries of type 1 with subtype 0, or with the encrypted field set, are
                    // recorded with contentOverwrite false.
                    boolean contentOverwrite = !(isOTAData || encrypted);
                    // 完全位于 0x10000 以下的分区保留原位
                    if (raw.offset < 65536 && raw.offset + raw.size <= 65536) {
                        byOffset.add(new PlacedPartition(entry, raw.offset, raw.offset, raw.size, contentOverwrite, 32));
                    }
                    // 跨越 0x10000 的分区只在 validateErased 时允许重定位
                    else if (raw.offset < 65536 && !validateErased) {
                        return null;
                    }
                    // 不重排且原位置不冲突时保留原位
                    else if (!allowAdjacentCrossGuard && raw.offset >= 65536 && raw.offset + size <= 7028736 && !overlaps(raw.offset, size, 65536, appDestLimit) && (largeFlash || !overlaps(offset, size, 3497984, 16384))) {
                        byOffset.add(new PlacedPartition(entry, raw.offset, raw.offset, raw.size, contentOverwrite, 32));
                    }
                    // 其余分区重新定位 允许缩小的空白分区单独排在最后
                    else {
                        PlacedPartition pp = new PlacedPartition(entry, raw.offset, 0, raw.size, contentOverwrite, 32);
                        boolean toTail = false;
                        // Only entries with the encrypted field set, and only when
                        // allowSharedFsFallbackSite is true, can be shrunk later. Subtype 129
                        // qualifies only when validateErased is true.
                        if (allowSharedFsFallbackSite && encrypted) {
                            if (validateErased) {
                                if (type == 1) {
                                    int i15 = entry.subtype;
                                    if (i15 == 129 || i15 == 130 || i15 == 131 || (64 <= i15 && i15 < 80)) {
                                        toTail = true;
                                    }
                                }
                                if (type >= 64) {
                                    toTail = true;
                                }
                            } else {
                                if (type == 1) {
                                    int i16 = entry.subtype;
                                    if (i16 == 130 || i16 == 131 || (64 <= i16 && i16 < 80)) {
                                        toTail = true;
                                    }
                                }
                                if (type >= 64) {
                                    toTail = true;
                                }
                            }
                        }
                        if (toTail) {
                            legacyTail.add(pp);
                        } else {
                            pending.add(pp);
                        }
                    }
                }
            }
        }
        // Throwing here rather than returning null means no other strategy in buildLayout is
        // tried.
        if (!hasNvs) {
            throw new DownloadException("image", LocalizedStrings.localize("固件缺少标准应用或 NVS 分区", "The firmware is missing the standard app or NVS partition"));
        }
        boolean needLegacyPlaceholder = !largeFlash && !hasLegacyCardId;
        // 分区总数连同额外预留的 2 条须少于 30 条
        int pendingCount = (needLegacyPlaceholder ? 1 : 0) + 2;
        if (pendingCount + byOffset.size() + pending.size() + legacyTail.size() >= 30) {
            return null;
        }
        // 补上 legacy_cardid 占位分区
        if (!largeFlash && !hasLegacyCardId) {
            byOffset.add(new PlacedPartition(new PartitionEntry(1, 2, 3497984, 16384, "legacy_cardid", 0L, -1, false), 3497984, 3497984, 16384, false, true));
        }
        // 待重定位分区排序后依次找空闲位置
        z9.r_2.k(pending, new ba.a_2(2, new SortKeySelector(6, (byte) 0)));
        for (PlacedPartition pp2 : pending) {
            // Each pending entry goes first-fit after the app, kept entries and earlier
            // relocations; one entry that does not fit makes the whole layout null.
            int placeAt = findFreeOffset(pp2.size, byOffset);
            if (placeAt == 0) {
                return null;
            }
            pp2.address = placeAt;
            byOffset.add(pp2);
        }
        if (!legacyTail.isEmpty()) {
            // The count before the tail phase marks where the rollback below must stop.
            int regularCount = byOffset.size();
            for (PlacedPartition pp3 : (List<PlacedPartition>) z9.m_2.D(legacyTail, new SortComparator(5))) {
                int placeAt2 = findFreeOffset(pp3.size, byOffset);
                if (placeAt2 == 0) {
                    // 放不下时撤回已放入的可缩小分区 改为缩小后重新放置
                    while (byOffset.size() > regularCount) {
                        // Entries are removed until only those placed before the tail phase
                        // remain, so the retry starts from the same occupied set.
                        byOffset.remove(z9.n_2.e(byOffset));
                    }
                    if (!validateErased) {
                        // 依次放置 放不下时缩小到最大空闲区间
                        for (PlacedPartition pp4 : (List<PlacedPartition>) z9.m_2.D(legacyTail, new SortComparator(3))) {
                            int placeAt3 = findFreeOffset(pp4.size, byOffset);
                            if (placeAt3 == 0) {
                                y9.g_2 gap = findLargestGap(byOffset);
                                placeAt3 = ((Number) gap.K).intValue();
                                // The largest gap is rounded down to 4K. It is refused when no gap
                                // exists, when it is smaller than needSize, or when it is not
                                // smaller than the original size.
                                int freeSize = ((Number) gap.L).intValue() & (-4096);
                                int needSize = q8.v.c(pp4.size / 4, 32768, 65536);
                                if (placeAt3 == 0 || freeSize < needSize || freeSize >= pp4.size) {
                                    return null;
                                }
                                pp4.size = freeSize;
                                pp4.deferred = false;
                            }
                            pp4.address = placeAt3;
                            pp4.deferred = false;
                            byOffset.add(pp4);
                        }
                        // This pass has placed every tail entry, so leaving the outer loop skips
                        // the abandoned first attempt.
                        break;
                    }
                    // 按原大小比例分配剩余空闲空间
                    List<PlacedPartition> legacyWeights = (List<PlacedPartition>) z9.m_2.D(legacyTail, new SortComparator(4));
                    // Free space is split in proportion to original sizes. Example: 1048576 bytes
                    // free and entries of 786432 and 262144 bytes give the first entry
                    // 1048576*786432/1048576 = 786432, and the last entry takes whatever remains.
                    int allSpaceRemaining = totalFreeSpace(byOffset);
                    Iterator<PlacedPartition> it5 = legacyWeights.iterator();
                    long weightSum = 0;
                    while (it5.hasNext()) {
                        weightSum += (long) it5.next().size;
                    }

                    // 每个分区至少需要的空间
                    Iterator<PlacedPartition> it6 = legacyWeights.iterator();
                    int minSum = 0;
                    while (it6.hasNext()) {
                        // Each entry needs at least the smaller of its size and 32768 bytes; the
                        // loop below uses the same floor.
                        minSum += Math.min(it6.next().size, 32768);
                    }

                    // 空间是否能放下
                    if (allSpaceRemaining < minSum) {
                        return null;
                    }
                    int weightCount = legacyWeights.size();
                    for (int idx = 0; idx < weightCount; idx++) {
                        PlacedPartition pp5 = legacyWeights.get(idx);

                        int maxSize = pp5.size;
                        int minSize = Math.min(maxSize, 32768);

                        // 后面分区至少需要的空间
                        int remainReserveCheck = 0;
                        for (int j = idx + 1; j < legacyWeights.size(); j++) {
                            remainReserveCheck += Math.min(legacyWeights.get(j).size, 32768);
                        }

                        // 剩余空间不足
                        if (allSpaceRemaining < minSize + remainReserveCheck) {
                            return null;
                        }

                        // maxAllow holds back the minimum still owed to later entries, so an early
                        // share cannot starve them.
                        int maxAllow = allSpaceRemaining - remainReserveCheck;

                        // 最后一个分区拿走全部剩余空间
                        if (idx != z9.n_2.e(legacyWeights)) {
                            // allSpaceRemaining is overwritten with the share, but maxAllow was
                            // already taken from the unreduced value.
                            allSpaceRemaining = (int) ((((long) allSpaceRemaining) * maxSize) / weightSum);
                        }

                        // 实际大小
                        int realSize = q8.v.c(allSpaceRemaining & (-4096), minSize, Math.min(maxSize, maxAllow & (-4096)));

                        if (realSize < minSize) {
                            return null;
                        }

                        // When no single range fits realSize, the entry shrinks to the largest
                        // 4K-aligned gap, provided that gap still reaches minSize.
                        int realStart = findFreeOffset(realSize, byOffset);
                        if (realStart == 0) {
                            y9.g_2 gap2 = findLargestGap(byOffset);
                            int gapStart = ((Number) gap2.K).intValue();
                            int gapSize2 = ((Number) gap2.L).intValue() & (-4096);
                            if (gapStart != 0 && gapSize2 >= minSize) {
                                realSize = Math.min(realSize, gapSize2);
                                realStart = gapStart;
                            }
                        }

                        if (realStart == 0) {
                            return null;
                        }

                        pp5.size = realSize;
                        pp5.address = realStart;
                        pp5.deferred = false;
                        byOffset.add(pp5);
                        // Free space is measured again after each placement and weightSum drops by
                        // this entry's original size, so the next share comes from what is
                        // actually left.
                        allSpaceRemaining = totalFreeSpace(byOffset);
                        weightSum -= (long) maxSize;
                    }
                    break;
                }
                pp3.address = placeAt2;
                pp3.deferred = false;
                byOffset.add(pp3);
            }
        }
        return new LayoutResult(appDestLimit, byOffset, largeFlash);
    }

    // 读取并校验固件 0x8000 处的 ESP 分区表
    // 格式错误、条目非法、没有应用分区或分区重叠时返回 null
    public static ArrayList<PartitionEntry> readPartitionTable(byte[] realBytes) {
        // At least 32800 bytes are needed to hold the table start plus one full entry, and the
        // first entry must carry the 170, 80 marker.
        if (realBytes.length >= 32800 && (realBytes[32768] & 255) == 170 && (realBytes[32769] & 255) == 80) {
            ArrayList<PartitionEntry> entries = new ArrayList<>();
            int pos = 32768;
            int index = 0;
            while (true) {
                // The scan stops at 35840, so at most 96 entries are read.
                if (pos >= 35840) {
                    break;
                }
                if (pos + 32 > realBytes.length) {
                    return null;
                }
                // 空白条目表示表结束
                if ((realBytes[pos] & 255) == 255 && (realBytes[pos + 1] & 255) == 255) {
                    break;
                }
                // MD5 校验条目表示表结束
                if ((realBytes[pos] & 255) == 235 && (realBytes[pos + 1] & 255) == 235) {
                    break;
                }
                if ((realBytes[pos] & 255) != 170 || (realBytes[pos + 1] & 255) != 80) {
                    return null;
                }
                // 构造分区
                StringBuilder nameBuilder = new StringBuilder();
                // The name is read from at most 16 bytes, stopping at 0 or 0xFF; each byte becomes
                // the char with the same numeric value.
                for (int i = pos + 12; i < pos + 28 && realBytes[i] != 0 && realBytes[i] != -1; i++) {
                    nameBuilder.append((char) (realBytes[i] & 255));
                }
                int type = realBytes[pos + 2] & 255;
                int subtype = realBytes[pos + 3] & 255;
                // The unsigned values are cast to int, so an offset of 2^31 or more turns negative
                // and fails the lower bound below.
                int offset = (int) LittleEndian.readUInt32LE(realBytes, pos + 4);
                int size = (int) LittleEndian.readUInt32LE(realBytes, pos + 8);
                String name = nameBuilder.toString();
                // 标记
                long flags = LittleEndian.readUInt32LE(realBytes, pos + 28);
                PartitionEntry entry = new PartitionEntry(type, subtype, offset, size, name, flags, index, false);

                // 分区大小与偏移校验
                if (size == 0 || offset < 36864 || (long) offset + size > 16777216L) {
                    return null;
                }

                entries.add(entry);
                pos += 32;
                // The index records the entry's table position; buildLayout uses it to find the
                // entry's raw name field.
                index++;
            }
            if (entries.isEmpty()) {
                return null;
            }

            // 至少要有一个应用分区
            Iterator<PartitionEntry> it = entries.iterator();

            while (true) {
                if (it.hasNext()) {
                    if (it.next().type == 0) {
                        break;
                    }
                } else {
                    return null;
                }
            }
            // 按偏移排序后检查分区是否重叠
            List sortedEntries = z9.m_2.D(entries, new SortComparator(6));

            for (int i2 = 1; i2 < sortedEntries.size(); i2++) {
                // Example: an entry at 0x9000 of size 0x6000 ends at 0xF000, so a next entry
                // starting at 0xE000 makes the table invalid.
                if (((PartitionEntry) sortedEntries.get(i2)).offset < ((PartitionEntry) sortedEntries.get(i2 - 1)).offset + ((PartitionEntry) sortedEntries.get(i2 - 1)).size) {
                    return null;
                }
            }
            // The entries are returned in table order, not in the sorted order, so their positions
            // still match their index values.
            return entries;
        }
        return null;
    }

    // 校验固件自带分区表 (MD5 校验条目与各分区条目) 再按从保守到激进的顺序尝试生成可写入的分区布局
    public static LayoutResult buildLayout(byte[] bytes, ArrayList<PartitionEntry> origTable, int appOffset, int appLength, int fileSize, boolean largeFlash, boolean eraseAll) throws DownloadException, NoSuchAlgorithmException {
        // 不能多于30块
        if (origTable.size() <= 30) {

            int tableBytesLength = origTable.size() * 32;
            // md5 条目位置
            int md5RecordOffset = tableBytesLength + 32768;
            // 连同 md5 条目的分区表长度
            int totalTableSize = 32800 + tableBytesLength;

            if (totalTableSize > bytes.length) {
                throw new DownloadException("image", LocalizedStrings.localize("固件分区表校验失败", "Firmware partition table check failed"));
            }

            // 查验分区表md5
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes, 32768, tableBytesLength);
            byte[] digest = md5.digest();

            // The record must start with two 235 bytes, and the MD5 of the entry bytes must equal
            // the 16 bytes at record+16.
            if (
                    (bytes[md5RecordOffset] & 255) != 235 ||
                            (bytes[32769 + tableBytesLength] & 255) != 235 ||
                            !Arrays.equals(digest, z9.l_2.z(tableBytesLength + 32784, totalTableSize, bytes))
            ) {
                throw new DownloadException("image", LocalizedStrings.localize("固件分区表校验失败", "Firmware partition table check failed"));
            }

            HashSet<String> seen = new HashSet<>();
            ArrayList<PartitionEntry> valid = new ArrayList<>();

            // 逐条校验分区 有一条不合格就拒绝整个固件
            for (PartitionEntry entry : origTable) {
                int idx = entry.index;
                int type = entry.type;
                long flags = entry.flags;
                int size = entry.size;
                int offset = entry.offset;
                String name = entry.name;

                int entryPos = idx * 32;

                // 条目中的 16 字节名称字段
                byte[] nameField = z9.l_2.z(entryPos + 32780, entryPos + 32796, bytes);

                // 标志须为 0 eraseAll 时另允许第 1 位
                boolean canOmitEraseCheck = eraseAll ? (flags & ~2L) == 0L : flags == 0L;

                // 名称非空且未重复
                boolean nameSuitable = name.length() != 0 && !seen.contains(name);

                // 名称字段以 0 结尾
                boolean valueSuitable = false;
                for (byte b : nameField) {
                    if (b == 0) {
                        valueSuitable = true;
                        break;
                    }
                }

                // 类型为应用、数据或自定义类型
                boolean typeSuitable = type <= 1 || type >= 64;

                // 偏移是否是4KB倍数
                boolean offsetSuitable = offset % 4096 == 0;

                // 大小是否是4KB倍数
                boolean sizeSuitable = size % 4096 == 0;

                // 应用分区偏移须 64KB 对齐
                boolean appSuitable = type != 0 || offset % 65536 == 0;

                if (
                        nameSuitable &&
                                valueSuitable &&
                                canOmitEraseCheck &&
                                typeSuitable &&
                                offsetSuitable &&
                                sizeSuitable &&
                                appSuitable
                ) {
                    seen.add(name);

                    // 分区不在文件内 或 eraseAll 时文件内内容全为 0xFF 即视为空白
                    boolean free;
                    // A partition starting beyond the file is free. One starting inside the file
                    // is free only with eraseAll and when all of its in-file bytes are 0xFF; for
                    // example, offset 0x300000 in a 0x200000-byte file counts as free.
                    if (offset < bytes.length) {
                        free = false;
                        if (eraseAll) {
                            free = true;
                            int toPot = Math.min(bytes.length, offset + size);
                            for (int i7 = offset; i7 < toPot; i7++) {
                                if (bytes[i7] != -1) {
                                    free = false;
                                    break;
                                }
                            }
                        }
                    } else {
                        free = true;
                    }

                    // Partitions past 8388608 are dropped silently when they are free data;
                    // otherwise the whole firmware is refused.
                    if (offset < 8388608 && (long) offset + size <= 8388608L) {
                        valid.add(PartitionEntry.copyWith(entry, free, 127));
                    } else if (type == 0 || !free) {
                        throw new DownloadException("image", LocalizedStrings.localize("固件分区格式不受支持", "The firmware's partition format isn't supported"));
                    }
                } else {
                    throw new DownloadException("image", LocalizedStrings.localize("固件分区格式不受支持", "The firmware's partition format isn't supported"));
                }
            }

            // The search indexes valid, not the table, because dropped entries shift positions; so
            // entry.index cannot be used here.
            int foundIndex = 0;
            Iterator<PartitionEntry> it2 = valid.iterator();
            while (true) {
                if (it2.hasNext()) {
                    PartitionEntry f2 = it2.next();
                    if (f2.type == 0 && f2.offset == appOffset) {
                        int index = f2.subtype;
                        if (index == 0 || (16 <= index && index < 32)) {
                            break;
                        }
                    }
                    foundIndex++;
                } else {
                    foundIndex = -1;
                    break;
                }
            }
            Integer pt = foundIndex;
            if (foundIndex < 0) {
                pt = null;
            }
            Integer appIndex = pt;
            if (appIndex == null) {
                // 退回按分区表挑选应用分区
                appIndex = Integer.valueOf(valid.indexOf(findAppPartition(valid)));
            }
            if (appIndex.intValue() < 0) {
                throw new DownloadException("image", LocalizedStrings.localize("固件缺少标准应用或 NVS 分区", "The firmware is missing the standard app or NVS partition"));
            } else if (appLength > (largeFlash ? 6963200 : 3432448)) {
                throw new DownloadException("image", LocalizedStrings.localize("固件应用超出可安装分区范围", "The firmware app is larger than the partition it installs to"));
            } else {
                LayoutResult layout = null;
                // planned is the app length rounded up to 4K. Example: 1000001 bytes gives
                // 1003520.
                int planned = appLength > 0 ? (appLength + 4095) & -4096 : 0;
                if (appLength <= 3432448) {
                    int maxAvailableSize = (1 <= planned && planned < 3432449) ? planned : 3432448;
                    // The small-flash attempts loosen step by step: keep positions, then allow
                    // rearranging, then cap the app slot at planned, then allow shrinking tail
                    // partitions, the last only for a non-empty file.
                    layout = tryLayout(valid, appIndex.intValue(), 3432448, appLength, false, false, false, eraseAll);
                    if (layout == null) {
                        layout = tryLayout(valid, appIndex.intValue(), 3432448, appLength, true, false, false, eraseAll);
                        if (layout == null) {
                            layout = (1 <= planned && planned < 3432449) ? tryLayout(valid, appIndex.intValue(), planned, appLength, true, false, false, eraseAll) : null;
                            if (layout == null) {
                                layout = fileSize > 0 ? tryLayout(valid, appIndex.intValue(), maxAvailableSize, appLength, true, true, false, eraseAll) : null;
                            }
                        }
                    }
                    if (layout != null) {
                        return layout;
                    }
                }
                // These run only when the small-flash attempts are skipped or all return null, so
                // a small app on large flash still prefers the small-flash layout.
                if (largeFlash) {
                    int maxAvailableSize2 = (1 <= planned && planned < 6963201) ? planned : 6963200;
                    layout = tryLayout(valid, appIndex.intValue(), 6963200, appLength, true, false, true, eraseAll);
                    if (layout == null) {
                        layout = (1 <= planned && planned < 6963201) ? tryLayout(valid, appIndex.intValue(), planned, appLength, true, false, true, eraseAll) : null;
                        if (layout == null) {
                            layout = fileSize > 0 ? tryLayout(valid, appIndex.intValue(), maxAvailableSize2, appLength, true, true, true, eraseAll) : null;
                        }
                    }
                    if (layout != null) {
                        return layout;
                    }
                }
                // Reached when every attempt returned null.
                throw new DownloadException("image", LocalizedStrings.localize("没有足够空间安装资源分区", "Not enough space to install resource partitions"));
            }
        }
        throw new DownloadException("image", LocalizedStrings.localize("固件分区表无效", "The firmware partition table is invalid"));
    }

    // 0x10000 到 Flash 可用末尾之间 按 4K 对齐后不小于 32K 的空闲区间总和
    public static int totalFreeSpace(ArrayList<PlacedPartition> occupied) {
        // Uses the same scan as findLargestGap, but each gap is rounded down to 4K and gaps under
        // 32768 are not counted, which matches the 32768 floor used when shrinking tail
        // partitions. Example: gaps of 36864 and 30720 bytes add up to 36864.
        int free = 0;
        int cursor = 65536;
        while (cursor < 7028736) {
            int occEnd = 0;
            int occStart = 7028736;
            boolean inside = false;

            Iterator<PlacedPartition> it5 = occupied.iterator();
            while (true) {
                if (!it5.hasNext()) {
                    break;
                }
                PlacedPartition occ = it5.next();
                int s = occ.address;
                int e = occ.size + s;
                if (e > cursor) {
                    if (s <= cursor) {
                        inside = true;
                        occEnd = e;
                        break;
                    }
                    if (s < occStart) {
                        occStart = s;
                    }
                }
            }

            // 当前位置已被占用 跳到该分区末尾
            if (inside) {
                cursor = occEnd;
            } else {
                // 按 4K 对齐
                int gapSize = (occStart - cursor) & (-4096);
                if (gapSize >= 32768) {
                    free += gapSize;
                }
                cursor = occStart;
            }
        }
        return free;
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
        // throwable escape without a throws clause. The method never returns; the caller's throw
        // only satisfies the compiler.
        throw (T) thrown;
    }
}
