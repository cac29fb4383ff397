/*
 * Each tick, upData updates every zombie in nm.npc and frees the slot of any zombie whose isOver
 * is set. onDraw sorts a copy by scale sx, so far (small) zombies draw first and near ones
 * overdraw them.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 僵尸排序: updates every zombie and draws them far (small) to near (large).
 */
public class ZBuf {

	public void upData(FullVar fullVar) {
		NPCNode[] npc = fullVar.nm.npc;
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] != null) {
				npc[i].upData();
				if (npc[i].isOver) {
					npc[i] = null;
				}
			}
		}
	}

	public void onDraw(Canvas g, FullVar fullVar, Paint paint) {
		// Sorting a copy keeps the slots in nm.npc where they are; the sort moves nulls to the
		// end.
		NPCNode[] order = fullVar.nm.npc.clone();
		for (int i = 0; i < order.length; i++) {
			for (int j = i + 1; j < order.length; j++) {
				// Selection-style swap: a live node moves ahead of a null or of a node with larger
				// sx.
				if (order[j] != null && (order[i] == null || order[j].sx < order[i].sx)) {
					NPCNode t = order[i];
					order[i] = order[j];
					order[j] = t;
				}
			}
		}
		for (NPCNode n : order) {
			if (n != null) {
				n.onDraw(g, paint);
			}
		}
	}
}
