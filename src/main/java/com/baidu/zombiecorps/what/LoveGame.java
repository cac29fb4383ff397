package com.baidu.zombiecorps.what;

import android.widget.Toast;

import carrier.billing.Billing;

/**
 * 计费: pays the purchase row FullVar.SIM_ID through the carrier billing service; the game holds
 * meanwhile.
 */
public class LoveGame {

	public LoveGame() {
	}

	public void setSms() {
		final int id = FullVar.SIM_ID;
		MC.isPause = true;
		Billing.pay(FullVar.simStrData[id][0], FullVar.simStrData[id][1], FullVar.simStrData[id][2],
				new Billing.Listener() {
					@Override
					public void onResult(boolean paid) {
						if (paid) {
							FullVar.fullVar.buySuccess(id);
						} else {
							FullVar.fullVar.buyFull(id);
							Toast.makeText(MID.mid, "购买失败", 500).show();
						}
					}
				});
	}
}
