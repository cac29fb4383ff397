/*
 * Keeps a list of short-lived effects. create sets each effect's life and does any start action:
 * the reload flag, blast damage, the banner text or the grenade target. upData ages every effect,
 * runs the end actions (reload finishes, a grenade becomes a blast) and removes expired ones.
 * onDraw draws world effects shifted by camera and shake; onDrawX draws screen effects at fixed
 * positions.
 */
package com.yyb.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.zombiecorps.what.FullVar;
import com.baidu.zombiecorps.what.MC;
import com.baidu.zombiecorps.what.NPCNode;
import com.baidu.zombiecorps.what.Pent;
import com.baidu.zombiecorps.what.RoleNode;
import com.baidu.zombiecorps.what.Tools;

import java.util.ArrayList;

/**
 * 特效: 1 blood, 2 reload, 3 blast, 4 shot flash, 6 banner, 7 coins spent, 8 hit mark, 10 wave sign,
 * 11 grenade, 12 heal, 13 smoke, 15 miss dust. World effects (onDraw) move with the camera; screen
 * effects (onDrawX) do not.
 */
public class TXManager {
	public static final int RELOAD_TIME = 20, GRENADE_TIME = 12;
	/**
	 * IMAGES and LIFE are indexed by effect type; an empty name means no bitmap is loaded for that
	 * type.
	 */
	static final String[] IMAGES = { "", "tx_blood", "", "tx_boom", "tx_fire", "", "", "", "tx_hit", "", "tx_next",
			"tx_lei", "", "tx_smoke", "", "tx_dust" };
	/** How long each type lasts in ticks; 6 lasts its param, 13 until it has drifted off. */
	static final int[] LIFE = { 0, 8, RELOAD_TIME, 10, 2, 0, 0, 20, 10, 0, 30, GRENADE_TIME, 20, 100000, 0, 8 };
	/**
	 * Static, so all managers share the bitmaps; a bitmap is reloaded only if missing or recycled.
	 */
	static Bitmap[] im_tx = new Bitmap[IMAGES.length];

	class TX {
		int type, t, life;
		float x, y, param, tx, ty;
		String str;
	}

	ArrayList<TX> list = new ArrayList<TX>();

	public TXManager() {
		for (int i = 0; i < IMAGES.length; i++) {
			if (IMAGES[i].length() > 0 && (im_tx[i] == null || im_tx[i].isRecycled())) {
				im_tx[i] = Tools.createBitmapByStream(IMAGES[i]);
			}
		}
	}

	public void create(int type, int x, int y, float param) {
		TX tx = new TX();
		tx.type = type;
		tx.x = x;
		tx.y = y;
		tx.param = param;
		// The banner uses param as its life in ticks; every other type takes LIFE.
		tx.life = type == 6 ? (int) param : LIFE[type];
		switch (type) {
		case 2:
			RoleNode.onShangDan = true;
			break;
		case 3:
			// Hurts at once: param 3 gives radius 165 and 45 damage.
			hurt(x, y, 55 * param, 15 * param);
			break;
		case 6:
			// Copies the text at creation, so a later change to str_sleep leaves this banner as it
			// is.
			tx.str = TX_Sleep.str_sleep;
			break;
		case 11:
			// 飞向准星
			tx.tx = 400 - MC.CX + Pent.vx;
			tx.ty = 240 - MC.CY + Pent.vy;
			break;
		}
		list.add(tx);
	}

	/** Zombies whose middle is within radius of (x, y) lose damage HP. */
	static void hurt(float x, float y, float radius, float damage) {
		for (NPCNode n : FullVar.fullVar.nm.npc) {
			if (n != null && n.actionID != 1) {
				// Measures from the middle of the body (feet y minus half the height); with radius
				// 55, dx 30 and dy 40 the squared distance is 2500, within 3025, so it hits.
				float dx = n.x - x, dy = n.y - n.height() / 2f - y;
				if (dx * dx + dy * dy <= radius * radius) {
					n.NPC_HP -= damage;
				}
			}
		}
	}

	public void upData() {
		// An index loop, because a grenade's create(3, ...) appends during the loop; the new blast
		// is aged in this same pass.
		for (int i = 0; i < list.size(); i++) {
			TX tx = list.get(i);
			tx.t++;
			if (tx.type == 13) {
				tx.x -= 3;
				if (tx.x < -300) {
					// Smoke's life is huge, so it ends only when it has drifted past x -300.
					tx.t = tx.life;
				}
			}
			if (tx.t >= tx.life) {
				if (tx.type == 2) {
					// 换弹结束: the -1 marker is dropped by backZD before the reload.
					FullVar.fullVar.role.backZD();
					FullVar.fullVar.role.getLoaded((int) tx.param);
					RoleNode.onShangDan = false;
				} else if (tx.type == 11) {
					// The blast hurts zombies in its create call, when the grenade lands.
					create(3, (int) tx.tx, (int) tx.ty, tx.param);
				}
			}
		}
		// Removes from the end so that removals do not shift the entries still to be checked.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).t >= list.get(i).life) {
				list.remove(i);
			}
		}
	}

	void drawCentred(Canvas g, Bitmap bmp, float x, float y, float scale, Paint paint) {
		Tools.drawRoScImage_S(g, bmp, x - bmp.getWidth() / 2f, y - bmp.getHeight() / 2f, 0, scale, scale,
				bmp.getWidth() / 2f, bmp.getHeight() / 2f, paint);
	}

	public void onDraw(Canvas g, Paint paint) {
		int ox = MC.CX - Pent.vx, oy = MC.CY - Pent.vy;
		for (TX tx : list) {
			switch (tx.type) {
			case 1:
				drawCentred(g, im_tx[1], tx.x + ox, tx.y + oy, Math.max(0.2f, tx.param), paint);
				break;
			case 3:
				// The blast grows 0.05 a tick; with param 1 it is 0.5 at t 0 and 1.0 at t 10.
				drawCentred(g, im_tx[3], tx.x + ox, tx.y + oy, tx.param * (0.5f + tx.t * 0.05f), paint);
				break;
			case 4:
			case 8:
			case 13:
			case 15:
				drawCentred(g, im_tx[tx.type], tx.x + ox, tx.y + oy, 1, paint);
				break;
			case 11:
				// k runs from 0 to 1 over GRENADE_TIME: a straight flight to the target, shrinking
				// to 0.4 of full size.
				float k = (float) tx.t / GRENADE_TIME;
				drawCentred(g, im_tx[11], tx.x + (tx.tx - tx.x) * k + ox, tx.y + (tx.ty - tx.y) * k + oy, 1 - k * 0.6f, paint);
				break;
			}
		}
	}

	public void onDrawX(Canvas g, Paint paint) {
		for (TX tx : list) {
			switch (tx.type) {
			case 2:
				Tools.drawRectFall(g, 300, 300, 200, 16, 0xff404040, 255, paint);
				// The bar fills with the reload; t 10 of 20 draws 100 of 200 px.
				Tools.drawRectFall(g, 300, 300, 200 * tx.t / RELOAD_TIME, 16, 0xffffd020, 255, paint);
				Tools.drawStringME(g, 0, 290, 22, "换弹中", 0xffffffff, 1, paint);
				break;
			case 6:
				// The banner slides in from the right at 60 px a tick; off is 20 at t 13 and stays
				// 0 from t 14.
				int off = Math.max(0, 800 - tx.t * 60);
				Tools.drawRectFall(g, off, (int) tx.y - 40, 800, 60, 0xff000000, 150, paint);
				Tools.drawStringME(g, 220 + off, (int) tx.y, 32, tx.str, 0xffffff00, 0, paint);
				break;
			case 7:
				// The coin text rises 2 px a tick from where it was created.
				Tools.drawStringME(g, (int) tx.x, (int) tx.y - tx.t * 2, 26, "-" + (int) tx.param, 0xffffd020, 0, paint);
				break;
			case 10:
				drawCentred(g, im_tx[10], tx.x, tx.y, 1, paint);
				break;
			case 12:
				Tools.drawStringME(g, (int) tx.x - 30, (int) tx.y - tx.t * 2, 30, "+HP", 0xff40ff40, 0, paint);
				break;
			}
		}
	}

	public void TX_NULL() {
		// Drops every effect at once; the end actions in upData do not run for them.
		list.clear();
	}
}
