package com.example.titlebar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int txt = 0x7f0100d1;
        public static final int hint = 0x7f0100d2;
        public static final int ispwd = 0x7f0100d3;
        public static final int enabled = 0x7f0100d4;
        public static final int text = 0x7f0100d5;
        public static final int src = 0x7f0100d6;
    }
    public static final class color {
        public static final int color_bgborder = 0x7f06003a;
        public static final int color_btnok = 0x7f06003c;
        public static final int color_pwdbg = 0x7f06003b;
    }
    public static final class drawable {
        public static final int back = 0x7f02004c;
        public static final int btn_ok=0x7f020061;
        public static final int clear = 0x7f020063;
        public static final int ic_launcher = 0x7f020074;
        public static final int sign = 0x7f02007f;
    }
    public static final class id {
        public final static int edit_txt = 0x7f090075;
        public final static int tv_name = 0x7f090089;
        public static final int mivew = 0x7f090079;
        public static final int mtv = 0x7f09007a;
        public static final int rlyout = 0x7f090095;
        public static final int rlyout_back = 0x7f09008a;
        public static final int ibtn_clear = 0x7f090074;
        public final static int tv_title = 0x7f09006c;
        public static final int lineedit_txt = 0x7f090096;
        public static final int ibtn_back = 0x7f0900c5;
        public static final int tv_txt = 0x7f090076;
    }
    public static final class layout {
        public final static int edit_view = 0x7f030020;
        public static final int titlebar=0x7f03004b;
        public static final int index_view=0x7f030023;
        public static final int multilineedit_view=0x7f03002b;
        public static final int text_view=0x7f03004a;
    }
    public static final class string {
    public static final int app_name=0x7f0a0014;
    }
    public static final class style {
    public static final int AppBaseTheme=0x7f0b013e;
    public static final int AppTheme=0x7f0b013f;
    }
    public static final class styleable {
        public static final int[] EditTextView={
                0x7f0100d1, 0x7f0100d2, 0x7f0100d3, 0x7f0100d4
        };
        public static final int[] modlue={
                0x7f0100d5, 0x7f0100d6
        };
    public static final int EditTextView_txt=0;
    public static final int EditTextView_hint=1;
    public static final int EditTextView_ispwd=2;
    public static final int EditTextView_enabled=3;

    public static final int modlue_text=0;
    public static final int modlue_src=1;
    }
}
