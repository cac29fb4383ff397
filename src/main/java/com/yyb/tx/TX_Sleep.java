package com.yyb.tx;

/**
 * 横幅文字: the text of the next banner effect (TXManager type 6).
 */
public class TX_Sleep {
	public static String str_sleep = "";
}
