package com.example.addtask;

public final class R {
    public static final class anim {
        public static final int activity_alpha_action_in=0x7f04000a;
        public static final int pb_default=0x7f04000d;
        public static final int translate_down=0x7f04000e;
        public static final int translate_down_current=0x7f04000f;
        public static final int translate_up=0x7f040010;
        public static final int translate_up_current=0x7f040011;
    }
    public static final class attr {
        public static final int enabled=0x7f0100d4;
        /**  提示文字 
         */
        public static final int hint=0x7f0100d2;
        /**  是否为密码 
         */
        public static final int ispwd=0x7f0100d3;
        public static final int src=0x7f0100d6;
        /**  文字内容 
         */
        public static final int text=0x7f0100d5;
        public static final int txt=0x7f0100d1;
    }
    public static final class color {
        public static final int color_bgborder=0x7f06003a;
        public static final int color_btnok=0x7f06003c;
        public static final int color_pwdbg=0x7f06003b;
    }
    public static final class dimen {
        /**  相册包裹图片 的高度 
         */
        public static final int albumitem_content_height=0x7f07004c;
        /**  相册包裹图片和文字的总高度 
         */
        public static final int albumitem_height=0x7f07004b;
        /**  相册图片的高度＝相册内容的高度 
         */
        public static final int albumitem_image_height=0x7f07004d;
        /** CheckBox宽度和高度 
         */
        public static final int checkbox_height=0x7f07004e;
        /**  TitleBar的高度 
         */
        public static final int layout_title_heigh=0x7f07004f;
        /**  TitleBar中的小ImageView的宽度和高度 
         */
        public static final int layout_title_content_heigh=0x7f070050;
        /**  TitleBar中的字体大小（小号） 
         */
        public static final int layout_title_mini_textsize=0x7f070051;
        /**  StickyHeader的水平间距 
         */
        public static final int sticky_item_horizontalSpacing=0x7f070052;
        /**  StickyHeader的垂直间距 
         */
        public static final int sticky_item_verticalSpacing=0x7f070053;
        /**  拍照之后预览界面底部工具栏的高度 
         */
        public static final int collection_photo_toolbar_height=0x7f070054;
    }
    public static final class drawable {
        public static final int back=0x7f02004c;
        /**  相册封面控件背景 
         */
        public static final int bg_album_border=0x7f02004d;
        public static final int bg_back_arrow_white_selector=0x7f02004e;
        public static final int bg_dark=0x7f02004f;
        public static final int bg_dark_selector=0x7f020050;
        /**   
         *  浅黑色背景 
         */
        public static final int bg_dark_translucent=0x7f020051;
        public static final int bg_grey_dark=0x7f020052;
        public static final int bg_title=0x7f020053;
        public static final int bg_title_normal=0x7f020054;
        public static final int bg_title_pressed=0x7f020055;
        public static final int bsc=0x7f020058;
        /**  返回按钮的图片背景 
         */
        public static final int btn_back_selector=0x7f020059;
        public static final int btn_black_textcolor_selector=0x7f02005a;
        /**  相机按钮背景图片 
         */
        public static final int btn_camera_selector=0x7f02005b;
        /**  取消按钮 
         */
        public static final int btn_cancel=0x7f02005c;
        /**  选择照片时用到的CheckBox 
         */
        public static final int btn_checkbox_selector=0x7f02005d;
        /**  清除文本内容 
         */
        public static final int btn_clear_selector=0x7f02005e;
        /**  删除按钮 
         */
        public static final int btn_delete_selector=0x7f02005f;
        /**  矩形的按钮背景图片 
         */
        public static final int btn_green_selector_rectangle=0x7f020060;
        public static final int btn_ok=0x7f020061;
        /**  清除按钮 
         */
        public static final int clear=0x7f020063;
        public static final int clear_text=0x7f020064;
        public static final int clear_text_down=0x7f020065;
        public static final int cootek_tf_searchbar_search=0x7f020066;
        public static final int edit_serach=0x7f020067;
        public static final int editview_shape=0x7f020068;
        public static final int feedback_add;
        public static final int gridview_addpic=0x7f02006a;
        public static final int ic_back_arrow_white_normal=0x7f02006d;
        public static final int ic_back_arrow_white_pressed=0x7f02006e;
        /**  相机按钮 
         */
        public static final int ic_camera_normal=0x7f02006f;
        public static final int ic_camera_pressed=0x7f020070;
        /**  未选中的CheckBox图标 
         */
        public static final int ic_checkbox_normal=0x7f020071;
        /**  被选中的CheckBox图标 
         */
        public static final int ic_checkbox_pressed=0x7f020072;
        public static final int ic_choice_green=0x7f020073;
        public static final int ic_launcher=0x7f020074;
        public static final int ic_loading_white=0x7f020075;
        public static final int ic_picture_loadfailed=0x7f020076;
        public static final int ic_picture_loading=0x7f020077;
        public static final int ic_spinner_white=0x7f020078;
        public static final int ic_title_btn_back=0x7f020079;
        public static final int sign=0x7f02007f;
        public static final int stat_save=0x7f020080;
        public static final int title_bar_delete_button_down=0x7f020082;
        public static final int title_bar_delete_button_normal=0x7f020083;

        static {
            feedback_add=0x7f020069;
        }
    }
    public static final class id {
        public static final int vp_base_app=0x7f090050;
        public static final int btn_back_app=0x7f090052;
        public static final int layout_top_app=0x7f090051;
        public static final int tv_percent_app=0x7f090054;
        public static final int tv_line_apu=0x7f090053;
        /**  标题文字 
         */
        public static final int tv_title_vb=0x7f090058;
        public static final int iv_back_vb=0x7f090057;
        public static final int hl_head_ar=0x7f090055;
        public static final int tv_title_lh=0x7f090059;
        public static final int btn_right_lh=0x7f09005a;
        public static final int bv_back_lh=0x7f090056;
        public static final int layout_toolbar_ar=0x7f09005b;
        public static final int gv_photos_ar=0x7f09005c;
        public static final int layout_album_ar=0x7f09005d;
        public static final int lv_ablum_ar=0x7f09005e;
        public static final int tv_album_ar=0x7f09005f;
        public static final int tv_line_ar=0x7f090060;
        public static final int tv_preview_ar=0x7f090061;
        public static final int Content_Layout=0x7f090066;
        public static final int content=0x7f09006d;
        public static final int tv_title=0x7f09006c;
        public static final int tv_ok;
        public static final int btn_ok=0x7f09006e;
        public static final int btn_cancle=0x7f09006f;
        public static final int pop_layout=0x7f090070;
        public static final int ibtn_clera;
        public static final int tv_txt=0x7f090076;
        public static final int imageView1;
        public static final int edit_txt=0x7f090075;
        public static final int ibtn_clear=0x7f090074;
        public static final int mivew=0x7f090079;
        public static final int mtv=0x7f09007a;
        public static final int rlyout=0x7f090095;
        public static final int lineedit_txt=0x7f090096;
        public static final int btncancel=0x7f0900ae;
        public static final int editview_tname;
        public static final int multi_context;
        public static final int editview_rid;
        public static final int gridView1;
        public static final int id_viewpager=0x7f0900bf;
        public static final int rlyout_back=0x7f09008a;
        public static final int iv_photo_lpsi=0x7f090085;
        public static final int tv_name=0x7f090089;
        public static final int tv_word=0x7f090088;
        public static final int tv_phone=0x7f090087;
        public static final int cb_photo_lpsi=0x7f090086;
        public static final int iv_index_la=0x7f090084;
        public static final int tv_count_la=0x7f090083;
        public static final int iv_album_la=0x7f090081;
        public static final int tv_name_la=0x7f090082;
        public static final int layout_left_la=0x7f090080;
        public static final int layout=0x7f0900c9;
        public static final int ibtn_back=0x7f0900c5;
        public static final int rlyout_gosearch=0x7f0900c6;
        public static final int user_listview=0x7f0900c7;
        public static final int tv_camera_vc=0x7f0900c8;
        public static final int pb_loading_vpp=0x7f0900ca;
        public static final int iv_content_vpp=0x7f0900cb;
        public static final int del=0x7f0900cc;
        public static final int btn_back=0x7f0900cd;
        public static final int edit_search=0x7f0900af;
        public static final int search_listview=0x7f0900b1;
        public static final int tv_tip=0x7f0900b0;

        static {
            editview_rid=0x7f090065;
            editview_tname=0x7f090063;
            gridView1=0x7f090067;
            ibtn_clera=0x7f090078;
            imageView1=0x7f090077;
            multi_context=0x7f090064;
            tv_ok=0x7f090062;
        }
    }
    public static final class layout {
        public static final int activity_main=0x7f030019;
        public static final int activity_photopreview=0x7f03001a;
        public static final int activity_photoselector=0x7f03001b;
        /**   
         *  用户任务参入页面--发起任务页面 
         */
        public static final int addtask_main;
        public static final int customdialogaler=0x7f03001e;
        public static final int edit_view=0x7f030020;
        public static final int griditem_addtaskpic;
        public static final int index_view=0x7f030023;
        /**  相册布局文件 
         */
        public static final int layout_album=0x7f030026;
        /**  相册中每项 
         */
        public static final int layout_photoitem=0x7f030027;
        public static final int listitem_user=0x7f030028;
        public static final int multilineedit_view=0x7f03002b;
        public static final int search=0x7f030039;
        public static final int text_view=0x7f030042;
        public static final int titlebar=0x7f030043;
        public static final int user_main=0x7f030044;
        /**  拍照页面布局文件 
         */
        public static final int view_camera=0x7f030045;
        public static final int view_photopreview=0x7f030046;
        public static final int vp=0x7f030047;

        static {
         	addtask_main=0x7f03001c;
         	griditem_addtaskpic=0x7f030022;
        }
    }
    public static final class string {
        public static final int app_name=0x7f0a0014;
        public static final int hint=0x7f0a0015;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b013e;
        public static final int AppTheme=0x7f0b013f;
        public static final int CustomCheckboxTheme=0x7f0b0140;
    }
    public static final class styleable {
        public static final int[] EditTextView=new int[]{0x7f0100d1,0x7f0100d2,0x7f0100d3,0x7f0100d4};
        /**   
         * <p>This symbol is the offset where the enabled
         *          attribute's value can be found in the EditTextView
         *          array.
         * @attr ref com.example.addtask.R.styleable#EditTextView_enabled
         */
        public static final int EditTextView_enabled=3;
        /**   
         * <p>This symbol is the offset where the hint
         *          attribute's value can be found in the EditTextView
         *          array.
         * @attr ref com.example.addtask.R.styleable#EditTextView_hint
         */
        public static final int EditTextView_hint=1;
        /**   
         * <p>This symbol is the offset where the ispwd
         *          attribute's value can be found in the EditTextView
         *        array.
         * @attr ref com.example.addtask.R.styleable#EditTextView_ispwd
         */
        public static final int EditTextView_ispwd=2;
        /**   
         * <p>This symbol is the offset where the txt
         *          attribute's value can be found in the EditTextView
         *          array.
         * @attr ref com.example.addtask.R.styleable#EditTextView_txt
         */
        public static final int EditTextView_txt=0;
        public static final int[] modlue=new int[]{0x7f0100d5,0x7f0100d6};
        /**   
         * <p>This symbol is the offset where the src
         *          attribute's value can be found in the modlue
         *          array.
         * @attr ref com.example.addtask.R.styleable#modlue_src
         */
        public static final int modlue_src=1;
        /**   
         * <p>This symbol is the offset where the text
         *          attribute's value can be found in the modlue
         *          array.
         * @attr ref com.example.addtask.R.styleable#modlue_text
         */
        public static final int modlue_text=0;
    }
}
