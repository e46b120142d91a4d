/*
 * Exception built from a transfer type code and a status code, which are both kept as fields. Its
 * localized message is composed from fixed lookup tables. Unknown codes fall back to a two-digit
 * hex form.
 */
package app.ble;

import app.core2.LocalizedStrings;

import bluetooth.BleException;

import java.util.Arrays;
import java.util.Map;

import util.StringHelper;

import y9.g_2;

import z9.y_2;

public final class TransferException extends BleException {
    public final int statusCode;
    public final int typeCode;

    public TransferException(int type, int status) {
        // message is static because the text must exist before super runs, while the fields are
        // set only afterwards.
        super(message(type, status));
        this.typeCode = type;
        this.statusCode = status;
    }

    private static String message(int type, int status) {
        DeviceProtocol deviceProtocol = DeviceProtocol.INSTANCE;
        Map typeNames = y_2.c(new g_2(0, LocalizedStrings.pick("传输", "Transfer")), new g_2(1, LocalizedStrings.pick("资料同步", "Profile sync")), new g_2(2, LocalizedStrings.pick("图片", "Image")), new g_2(3, LocalizedStrings.pick("开机音乐", "Startup music")), new g_2(7, LocalizedStrings.pick("设备控制", "Device control")));
        // Known types are 0, 1, 2, 3 and 7; any other code, such as 9, yields Type 0x09 in
        // English.
        String typeName = (String) typeNames.get(type);
        if (typeName == null) {
            typeName = String.format(LocalizedStrings.pick("类型 0x%02x", "Type 0x%02x"), Arrays.copyOf(new Object[]{Integer.valueOf(type)}, 1));
        }
        // Statuses 16 through 29 have names; other statuses are formatted as status 0x followed by
        // two hex digits.
        Map statusNames = y_2.c(new g_2(16, LocalizedStrings.pick("帧格式错误", "bad frame format")), new g_2(17, LocalizedStrings.pick("传输超时", "transfer timed out")), new g_2(18, LocalizedStrings.pick("操作时序错误", "steps out of order")), new g_2(19, LocalizedStrings.pick("内容解析失败", "couldn't read the content")), new g_2(20, LocalizedStrings.pick("没有有效字段", "no valid fields")), new g_2(21, LocalizedStrings.pick("数据过长", "data too long")), new g_2(22, LocalizedStrings.pick("设备存储失败", "device couldn't save")), new g_2(23, LocalizedStrings.pick("图片解码失败", "couldn't decode the image")), new g_2(24, LocalizedStrings.pick("设备不支持该操作", "device doesn't support this")), new g_2(25, LocalizedStrings.pick("图片格式不支持", "image format not supported")), new g_2(26, LocalizedStrings.pick("图片数据不完整", "image data incomplete")), new g_2(27, LocalizedStrings.pick("设备忙，请稍后重试", "device busy, please try again later")), new g_2(28, LocalizedStrings.pick("设备未就绪，请重新连接后重试", "device not ready, please reconnect and try again")), new g_2(29, LocalizedStrings.pick("头像名称无效或设备缺少对应资源", "invalid avatar name, or the device is missing it")));
        String statusName = (String) statusNames.get(status);
        if (statusName == null) {
            statusName = String.format(LocalizedStrings.pick("状态 0x%02x", "status 0x%02x"), Arrays.copyOf(new Object[]{Integer.valueOf(status)}, 1));
        }
        // With English text, type 2 and status 23 give Image failed: couldn't decode the image.
        return LocalizedStrings.pick(StringHelper.concat(typeName, "失败：", statusName), typeName + " failed: " + statusName);
    }
}
