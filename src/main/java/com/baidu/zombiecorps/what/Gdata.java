/*
 * Holds the game's static sound, coin and save helpers. Sound_init must run before any sound call:
 * it builds one SoundPool, loads each id in SOUNDS into soundIds, and loads two music tracks into
 * musicIds. sound_creat plays only while MUSIC_MOUNT is 0. g_addMoney and g_subMoney change the
 * balance and rewrite t_MoneyOne and t_MoneyTwo to match. Saving writes every field in SAVE_KEYS,
 * found by reflection, as text into a SharedPreferences store, and reading parses the text back
 * into the same fields.
 */
package com.baidu.zombiecorps.what;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.lang.reflect.Field;

/**
 * 存档, 金币和声音. The save lives in SharedPreferences "save", its backup copy in "save_copy".
 */
public class Gdata {
	public static int MUSIC_MOUNT = 0;// 0 = 音乐开
	public static int music_id = 0;
	/** Sound ids the game plays; each is asset sound/s_<id>.ogg. */
	static final int[] SOUNDS = { 0, 2, 6, 30, 31, 32, 39, 41, 44, 50, 52, 53, 54, 55, 56, 57, 58, 59 };
	static SoundPool soundPool;
	/**
	 * Indexed by the sound id itself, so every id in SOUNDS must stay below 60.
	 */
	static int[] soundIds = new int[60];
	static int[] musicIds = new int[2];
	public static int music_stream = 0;

	/** Every saved field: GameData's 存档数据, then FullVar.PACK_WOOFD and MUSIC_MOUNT. */
	static final String[] SAVE_KEYS = { "SaveLeiNumData", "SaveHpNumData", "SaveMoneyData", "t_MoneyOne", "t_MoneyTwo",
			"SavePrizeNumData", "SaveLevelData", "SaveScoreData", "SaveStarData", "SaveWepData", "SaveWepLvData",
			"SaveZDMax", "SaveWepDZd", "SaveCjSum", "SaveDeadNpcSum", "SaveDeadBossSum", "SaveRoleExp",
			"SaveXunZhangNum", "SaveFirstHelp", "SaveTimeData", "GameOpenSIM", "GameLB_1", "GameLB_2", "GameLB_3",
			"SavePrizeNum", "SaveEveryMax", "SaveEveryDay", "g_EveryT", "g_LianXuEnterDay", "g_SaveMonth",
			"g_SaveDay", "g_YesNoDay", "g_OnlyDay", "g_EverSimLB", "g_SaveXinYunMoney", "g_SaveSIM_Money", "Lvv",
			"FullVar.PACK_WOOFD", "Gdata.MUSIC_MOUNT" };

	public static void Sound_init(int t) {
		// Up to 8 streams can play at once, all on the music stream.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		// One try covers every load, so a missing asset stops the loads after it and leaves their
		// ids at 0.
		try {
			for (int id : SOUNDS) {
				soundIds[id] = load("sound/s_" + id + ".ogg");
			}
			for (int i = 0; i < musicIds.length; i++) {
				musicIds[i] = load("sound/music_" + i + ".ogg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static int load(String name) throws Exception {
		AssetFileDescriptor afd = MID.mid.getAssets().openFd(name);
		int id = soundPool.load(afd, 1);
		// Closing the descriptor once load has been handed it leaves the descriptor open only for
		// the load call.
		afd.close();
		return id;
	}

	public static void sound_creat(int id) {
		if (MUSIC_MOUNT == 0) {
			// Plays at full volume, priority 1, with no loop and normal rate.
			soundPool.play(soundIds[id], 1, 1, 1, 0, 1);
		}
	}

	/** 0 battle music, 1 menu music, looped. */
	public static void open_Music(int id) {
		// Stops any running track first, so at most one music stream is held in music_stream.
		close_Music();
		music_id = id;
		// Loop -1 repeats the track until close_Music stops it.
		music_stream = soundPool.play(musicIds[id], 0.6f, 0.6f, 2, -1, 1);
	}

	public static void close_Music() {
		// 0 marks no stream; a failed play also returns 0, so there is nothing to stop.
		if (music_stream != 0) {
			soundPool.stop(music_stream);
			music_stream = 0;
		}
	}

	public static void g_addMoney(int n) {
		GameData.SaveMoneyData += n;
		// Both copies follow the balance: 300 coins sets them to 600 and 1200.
		GameData.t_MoneyOne = GameData.SaveMoneyData * 2;
		GameData.t_MoneyTwo = GameData.SaveMoneyData * 4;
	}

	public static void g_subMoney(int n) {
		// Uses a negative add, so it has no floor of its own; EqutLayer checks g_getAnyMoney
		// before calling it.
		g_addMoney(-n);
	}

	public static boolean g_getAnyMoney(int n) {
		return GameData.SaveMoneyData >= n;
	}

	public static void SaveData() {
		write("save");
	}

	public static void readData() {
		read("save");
	}

	public static void SaveDataCopy() {
		write("save_copy");
	}

	public static void readDataCopy() {
		read("save_copy");
	}

	static Field field(String key) throws Exception {
		// Strips the prefix, so "FullVar.PACK_WOOFD" looks up PACK_WOOFD; getField finds public
		// fields only.
		if (key.startsWith("FullVar.")) {
			return FullVar.class.getField(key.substring(8));
		}
		if (key.startsWith("Gdata.")) {
			return Gdata.class.getField(key.substring(6));
		}
		return GameData.class.getField(key);
	}

	/** Each value as text: a number, true/false, "1,2,3" for a row, rows joined by ';'. */
	static void write(String store) {
		SharedPreferences.Editor ed = MID.mid.getSharedPreferences(store, 0).edit();
		try {
			for (String key : SAVE_KEYS) {
				// Every saved field is static, so get takes null.
				Object v = field(key).get(null);
				StringBuilder sb = new StringBuilder();
				if (v instanceof int[][]) {
					for (int[] row : (int[][]) v) {
						// Rows are joined with ';' and values with ',', so {{1,2},{3}} becomes
						// "1,2;3".
						sb.append(sb.length() > 0 ? ";" : "").append(join(row));
					}
				} else if (v instanceof int[]) {
					sb.append(join((int[]) v));
				} else {
					sb.append(v);
				}
				ed.putString(key, sb.toString());
			}
		} catch (Exception e) {
			// A failure on any key throws before commit, so nothing from this write is stored.
			throw new IllegalStateException(e);
		}
		// commit writes synchronously before returning.
		ed.commit();
	}

	static String join(int[] row) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < row.length; i++) {
			sb.append(i > 0 ? "," : "").append(row[i]);
		}
		return sb.toString();
	}

	/** A key not stored keeps the field's current value. */
	static void read(String store) {
		SharedPreferences sp = MID.mid.getSharedPreferences(store, 0);
		try {
			for (String key : SAVE_KEYS) {
				if (!sp.contains(key)) {
					continue;
				}
				Field f = field(key);
				String s = sp.getString(key, "");
				Object v = f.get(null);
				if (v instanceof int[][]) {
					// Values are parsed into the arrays that already exist, so each stored row
					// fills its array in place.
					String[] rows = s.split(";");
					for (int i = 0; i < rows.length; i++) {
						split(rows[i], ((int[][]) v)[i]);
					}
				} else if (v instanceof int[]) {
					split(s, (int[]) v);
				} else if (v instanceof Boolean) {
					f.setBoolean(null, Boolean.parseBoolean(s));
				} else {
					// Any field that is not an array or a Boolean is parsed as an int, so a field
					// of another type needs its own branch here.
					f.setInt(null, Integer.parseInt(s));
				}
			}
		} catch (Exception e) {
			// Fields read before a failure keep their new values.
			throw new IllegalStateException(e);
		}
	}

	static void split(String s, int[] row) {
		String[] p = s.split(",");
		for (int i = 0; i < p.length; i++) {
			row[i] = Integer.parseInt(p[i]);
		}
	}
}
