package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 僵尸: walks in from the back (its scale sx grows and its feet y come down), attacks the hero when
 * near, and dies when its HP is gone. x, y are its feet in world coordinates.
 */
public class NPCNode {
	public static final float SX_START = 0.4f, SX_NEAR = 1.0f, Y_PER_SX = 200f;
	public static final int ATTACK_TIME = 20, DEAD_TIME = 12;
	static Bitmap[] im_npc = new Bitmap[15];
	public int ID;
	public float NPC_HP;
	public int actionID;// 0 走, 1 死亡, 2 攻击
	public float sx;
	public int x, y, base_y;
	public float speed, hit;
	public int action_t;
	public boolean isOver;

	public NPCNode(int id, int x, int y) {
		ID = id;
		this.x = x;
		this.y = y;
		base_y = y;
		sx = SX_START;
		// HP, speed, damage by id: 1,2,3,4,7 walkers, 8 last-wave boss, 9 runner, 12 small boss, 14 jumper
		switch (id) {
		case 8:
			NPC_HP = 240; speed = 0.002f; hit = 0.15f;
			break;
		case 12:
			NPC_HP = 90; speed = 0.003f; hit = 0.12f;
			break;
		case 9:
			NPC_HP = 12; speed = 0.008f; hit = 0.06f;
			break;
		case 14:
			NPC_HP = 10; speed = 0.006f; hit = 0.05f;
			break;
		default:
			NPC_HP = 6 + id * 4; speed = 0.003f + id * 0.0003f; hit = 0.04f + id * 0.005f;
			break;
		}
		if (im_npc[id] == null || im_npc[id].isRecycled()) {
			im_npc[id] = Tools.createBitmapByStream("npc_" + id);
		}
	}

	public boolean isBoss() {
		return ID == 8 || ID == 12;
	}

	public int width() {
		return (int) (im_npc[ID].getWidth() * sx);
	}

	public int height() {
		return (int) (im_npc[ID].getHeight() * sx);
	}

	/** Its drawn rect on the screen, with the camera offset. */
	public boolean isHit(int screenX, int screenY) {
		int wx = screenX - MC.CX + Pent.vx, wy = screenY - MC.CY + Pent.vy;
		return wx >= x - width() / 2 && wx < x + width() / 2 && wy >= y - height() && wy < y;
	}

	public void upData() {
		if (actionID == 1) {
			action_t++;
			if (action_t > DEAD_TIME) {
				isOver = true;
				FullVar.fullVar.gameData.NextBoo();
			}
			return;
		}
		if (NPC_HP <= 0) {
			dead();
			return;
		}
		if (sx < SX_NEAR) {
			sx += speed;
			// A hit takes 0.01 from sx and 2 from y (RoleNode), the same slope as the walk.
			y = base_y + Math.round((sx - SX_START) * Y_PER_SX);
			actionID = 0;
		} else {
			actionID = 2;
			action_t++;
			if (action_t >= ATTACK_TIME) {
				action_t = 0;
				FullVar.fullVar.role.RoleOnHit(hit);
			}
		}
	}

	void dead() {
		actionID = 1;
		action_t = 0;
		RoleNode.killNPC++;
		GameData.SaveDeadNpcSum++;
		if (isBoss()) {
			GameData.SaveDeadBossSum++;
		}
		GameData.SaveEveryDay[2][1]++;
		FullVar.fullVar.gameData.creatComboSound();
	}

	public void onDraw(Canvas g, Paint paint) {
		int sx0 = x - width() / 2 + MC.CX - Pent.vx, sy0 = y - height() + MC.CY - Pent.vy;
		g.save();
		g.translate(sx0, sy0);
		g.scale(sx, sx);
		paint.setAlpha(255);
		if (actionID == 1) {
			paint.setAlpha(255 - 255 * action_t / (DEAD_TIME + 1));
		}
		g.drawBitmap(im_npc[ID], 0, actionID == 2 && action_t < 4 ? -8 : 0, paint);
		paint.setAlpha(255);
		g.restore();
		if (actionID != 1) {
			Tools.drawRectFall(g, sx0, sy0 - 8, width(), 5, 0xffff2020, 255, paint);
		}
	}
}
