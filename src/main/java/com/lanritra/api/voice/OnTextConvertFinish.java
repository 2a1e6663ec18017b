package com.lanritra.api.voice;

/**
 * 文字转换结果接口
 *
 */
public interface OnTextConvertFinish {

    /**
     * 该方法在文字转换完成后回调
     *
     * @param succeed 文字是否解析成功 true-解析成功 false - 解析失败
     * @param param   文件路径 或 文件url地址
     * @param appid   文件上传cos接口之后的url
     * @param text    文字解析出来的字符串
     */
    void onTextConvertFinish(final boolean succeed, final String param, String appid, String text);
}
