/*
 * Tests PluginConfig's static state after load with the test Application. It covers the defaults
 * left when nothing is read, the setting digits, the mode codes in both directions, and the
 * key-value store.
 */
package com.h.a.z.u.df;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.h.a.z.u.df.PluginConfig.INTERSTITIAL_MODE;
import com.h.a.z.u.df.PluginConfig.SETTING_IDX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PluginConfig's state is static and outlives a test: each test restores what it changes. */
@RunWith(RobolectricTestRunner.class)
public class PluginConfigTest {
	private String setting;

	@Before
	public void load() {
		// CONF_SETTING is saved before load because load runs ahead of every test and setSetting
		// changes the field.
		setting = PluginConfig.CONF_SETTING;
		PluginConfig.load(RuntimeEnvironment.getApplication());
	}

	@After
	public void restore() {
		PluginConfig.CONF_SETTING = setting;
	}

	@Test
	public void loadWithoutAssetKeepsDefaults() {
		assertTrue(PluginConfig.hasInit());
		// An empty conf object and the field values below are what load leaves when no asset is
		// read.
		assertEquals(0, PluginConfig.getConfObject().length());
		assertEquals("", PluginConfig.CLOUD_API_URL);
		assertFalse(PluginConfig.HAS_RANK);
		assertEquals(0, PluginConfig.CONF_APPID);
		assertEquals("android", PluginConfig.CONF_PLATFORM);
		assertEquals(60 * 1000, PluginConfig.LOAD_TIME_OUT);
		assertTrue(PluginConfig.HAS_CHK);
		assertTrue(PluginConfig.SHOW_MORE_IN_VEBVIEW);
	}

	@Test
	public void setSettingWritesOneDigit() {
		PluginConfig.setSetting(SETTING_IDX.EXIT_AD, INTERSTITIAL_MODE.ADMOB);
		// getSetting reads back the code just written: ADMOB is 3, and
		// INTERSTITIAL_MODE.valueOf(3) turns it back into ADMOB.
		assertEquals(3, PluginConfig.getSetting(SETTING_IDX.EXIT_AD));
		assertEquals("20111111130", PluginConfig.CONF_SETTING);
		assertEquals(INTERSTITIAL_MODE.ADMOB,
				INTERSTITIAL_MODE.valueOf(PluginConfig.getSetting(SETTING_IDX.EXIT_AD)));
	}

	@Test
	public void modeCodesMapBothWays() {
		for (INTERSTITIAL_MODE mode : INTERSTITIAL_MODE.values()) {
			assertEquals(mode, INTERSTITIAL_MODE.valueOf(mode.getMode()));
			assertEquals(mode.name(), mode.toString());
		}
		// A code that no mode has, such as 42, maps to RANDOM.
		assertEquals(INTERSTITIAL_MODE.RANDOM, INTERSTITIAL_MODE.valueOf(42));
	}

	@Test
	public void storeKeepsWhatIsPut() {
		PluginConfig.putDB("store.int", 7);
		PluginConfig.putDB("store.long", 8L);
		PluginConfig.putDB("store.text", "x");
		PluginConfig.putDB("store.flag", true);
		// Each getDB below uses a default that differs from the value put, so a lost write shows
		// up as that default.
		PluginConfig.saveDB();
		assertEquals(7, PluginConfig.getDB("store.int", 0));
		assertEquals(8L, PluginConfig.getDB("store.long", 0L));
		assertEquals("x", PluginConfig.getDB("store.text", ""));
		assertTrue(PluginConfig.getDB("store.flag", false));
	}

	@Test
	public void getDBStoresTheFirstDefaultAndRemoveDBEmptiesTheKey() {
		assertEquals("first", PluginConfig.getDB("store.default", "first"));
		assertTrue(PluginConfig.hasDB("store.default"));
		// The first getDB on an absent key stored "first", so the later default "second" is
		// ignored until removeDB clears the key.
		assertEquals("first", PluginConfig.getDB("store.default", "second"));
		PluginConfig.removeDB("store.default");
		assertFalse(PluginConfig.hasDB("store.default"));
		assertEquals("second", PluginConfig.getDB("store.default", "second"));
		// The read above stored "second" again, so this removal leaves the key absent for later
		// tests.
		PluginConfig.removeDB("store.default");
	}
}
