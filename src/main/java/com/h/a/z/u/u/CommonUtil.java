package com.h.a.z.u.u;

import java.io.InputStream;

/**
 * The cipher of the settings asset raw/cf is not part of this source, and no decoder is written
 * for it: decrypt always throws, and PluginConfig.load's own catch keeps every default.
 */
public final class CommonUtil {

	private CommonUtil() {
	}

	/**
	 * Never reads or closes in; every call throws before touching it.
	 */
	public static String decrypt(InputStream in) throws Exception {
		throw new UnsupportedOperationException("the configuration cipher is not part of this source");
	}
}
