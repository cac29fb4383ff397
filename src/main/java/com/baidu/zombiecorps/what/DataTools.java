package com.baidu.zombiecorps.what;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 协议包: [int length][int op][JSON], length = 4 + JSON length.
 */
public class DataTools {

	public static ByteBuffer writeBody(int op, Map<String, String> map) {
		byte[] json = new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8);
		ByteBuffer bb = ByteBuffer.allocate(8 + json.length);
		bb.putInt(4 + json.length);
		bb.putInt(op);
		bb.put(json);
		return bb;
	}

	/** Returns the length; the buffer is left at op. */
	public static int readBody(ByteBuffer bb) {
		return bb.getInt();
	}
}
