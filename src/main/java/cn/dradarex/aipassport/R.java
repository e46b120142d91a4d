package cn.dradarex.aipassport;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int icon_bg = 0x7f050040;

    public static int passport_bg = 0x7f05004f;

    public static int passport_green = 0x7f050050;

    public static int passport_nav = 0x7f050051;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_foreground = 0x7f070072;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0c0000;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0d001c;
  }

  public static final class style {
    private style() {}

    public static int Theme_AIPassport = 0x7f0e00f9;
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 0x7f100000;

    public static int locales_config = 0x7f100001;

    public static int network_security_config = 0x7f100002;

    public static int usb_device_filter = 0x7f100003;
  }
}
