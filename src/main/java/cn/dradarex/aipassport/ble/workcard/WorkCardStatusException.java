/*
 * Exception built from a transfer type code and a status code, which are both kept as fields. Its
 * localized message is composed from fixed lookup tables. Unknown codes fall back to a two-digit
 * hex form.
 */
package cn.dradarex.aipassport.ble.workcard;

import static cn.dradarex.aipassport.core.TrKt.tr;

import cn.dradarex.aipassport.ble.BleException;

import java.util.Arrays;
import java.util.Map;

public final class WorkCardStatusException extends BleException {
    public final int status;
    public final int type;
    /** Status 0x1C: the device is not ready, its passport workspace is not available. */
    public final boolean workspaceUnavailable;

    public WorkCardStatusException(int type, int status) {
        // message is static because the text must exist before super runs, while the fields are
        // set only afterwards.
        super(message(type, status));
        this.type = type;
        this.status = status;
        this.workspaceUnavailable = status == 0x1C;
    }

    private static String message(int type, int status) {
        Map typeNames = Map.of(0, tr("传输", "Transfer"), 1, tr("资料同步", "Profile sync"), 2, tr("图片", "Image"), 3, tr("开机音乐", "Startup music"), 7, tr("设备控制", "Device control"));
        // Known types are 0, 1, 2, 3 and 7; any other code, such as 9, yields Type 0x09 in
        // English.
        String typeName = (String) typeNames.get(type);
        if (typeName == null) {
            typeName = String.format(tr("类型 0x%02x", "Type 0x%02x"), Arrays.copyOf(new Object[]{Integer.valueOf(type)}, 1));
        }
        // Statuses 16 through 29 have names; other statuses are formatted as status 0x followed by
        // two hex digits.
        Map statusNames = Map.ofEntries(Map.entry(16, tr("帧格式错误", "bad frame format")), Map.entry(17, tr("传输超时", "transfer timed out")), Map.entry(18, tr("操作时序错误", "steps out of order")), Map.entry(19, tr("内容解析失败", "couldn't read the content")), Map.entry(20, tr("没有有效字段", "no valid fields")), Map.entry(21, tr("数据过长", "data too long")), Map.entry(22, tr("设备存储失败", "device couldn't save")), Map.entry(23, tr("图片解码失败", "couldn't decode the image")), Map.entry(24, tr("设备不支持该操作", "device doesn't support this")), Map.entry(25, tr("图片格式不支持", "image format not supported")), Map.entry(26, tr("图片数据不完整", "image data incomplete")), Map.entry(27, tr("设备忙，请稍后重试", "device busy, please try again later")), Map.entry(28, tr("设备未就绪，请重新连接后重试", "device not ready, please reconnect and try again")), Map.entry(29, tr("头像名称无效或设备缺少对应资源", "invalid avatar name, or the device is missing it")));
        String statusName = (String) statusNames.get(status);
        if (statusName == null) {
            statusName = String.format(tr("状态 0x%02x", "status 0x%02x"), Arrays.copyOf(new Object[]{Integer.valueOf(status)}, 1));
        }
        // With English text, type 2 and status 23 give Image failed: couldn't decode the image.
        return tr(typeName + "失败：" + statusName, typeName + " failed: " + statusName);
    }
}
