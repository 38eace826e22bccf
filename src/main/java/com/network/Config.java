package com.network;

/**配置文件**/
public class Config {
    //默认的ip
    private static String ip = System.getProperty("sign.server", "172.21.11.200:8080");

    //服务器数据处理的地址
    public static String url = "http://" + ip + "/sign/servlet/ApiServlet";
    //服务器资源路径
    public static String serverDirectory =   "http://" + ip + "/sign";
}
