package com.jm.model;

public final class ServerResponse {
	public int result;// 0 为取到
	public String content;
	public int operate;//  1为选择应用 2为选择网页
	public String url; //url地址
	public String packageName;// 包名
	public String title;//标题内容
}
