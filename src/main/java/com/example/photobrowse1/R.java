package com.example.photobrowse1;

public final class R {
    public static final class dimen {
        public static final int albumitem_content_height=0x7f07004c;
        public static final int albumitem_height=0x7f07004b;
        public static final int albumitem_image_height=0x7f07004d;
        public static final int checkbox_height=0x7f07004e;
        public static final int collection_photo_toolbar_height=0x7f070054;
        public static final int layout_title_content_heigh=0x7f070050;
        public static final int layout_title_heigh=0x7f07004f;
        public static final int layout_title_mini_textsize=0x7f070051;
        public static final int sticky_item_horizontalSpacing=0x7f070052;
        public static final int sticky_item_verticalSpacing=0x7f070053;
    }
    public static final class drawable {
        public static final int bg_dark_translucent=0x7f020051;
        public static final int btn_delete_selector=0x7f02005f;
        public static final int ic_launcher=0x7f020074;
        public static final int ic_title_btn_back=0x7f020079;
        public static final int title_bar_delete_button_down=0x7f020082;
        public static final int title_bar_delete_button_normal=0x7f020083;
    }
    public static final class id {
        public static final int btn_back=0x7f0900cd;
        public static final int btn_cancle=0x7f09006f;
        public static final int btn_ok=0x7f09006e;
        public static final int content=0x7f09006d;
        public static final int del=0x7f0900cc;
        public static final int hl_head_ar=0x7f090055;
        public static final int id_viewpager=0x7f0900bf;
        public static final int iv_back_vb=0x7f090057;
        public static final int tv_title=0x7f09006c;
        public static final int tv_title_vb=0x7f090058;
    }
    public static final class layout {
        public static final int activity_main=0x7f030019;
        public static final int customdialogaler=0x7f03001e;
        public static final int vp=0x7f030047;
    }
    public static final class string {
        public static final int app_name=0x7f0a0014;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b013e;
        public static final int AppTheme=0x7f0b013f;
    }
}
