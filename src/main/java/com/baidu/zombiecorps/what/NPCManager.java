package com.baidu.zombiecorps.what;

/**
 * 僵尸管理: the zombies on screen.
 */
public class NPCManager {
	public NPCNode[] npc = new NPCNode[24];

	/** Puts a zombie into a free slot and counts it from the spawn count onto the screen. */
	public void create(int id, int x, int y) {
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] == null) {
				npc[i] = new NPCNode(id, x, y);
				GameData.GameNpcSum--;
				GameData.GameScreenNum++;
				return;
			}
		}
	}

	public void npcNull() {
		for (int i = 0; i < npc.length; i++) {
			npc[i] = null;
		}
	}
}
