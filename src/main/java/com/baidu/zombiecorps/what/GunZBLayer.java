/*
 * Draws and drives the loadout screen: the two equipped weapons with their ammo, grenade and
 * medkit counts, level, medals, money, and buttons that lead to other screens. The constructor
 * loads images, lays out buttons and, when slot 0 holds weapon 6 or 11 with its save flag set,
 * swaps back the weapon stored by GunTsLayer. upData animates the lb_sx pulse used in onDraw.
 * penDown sets press flags that drawButton shows; penUp performs the action for each button under
 * the release point, then clears all flags. Purchases change GameData and are persisted through
 * Gdata.SaveData.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class GunZBLayer {
    public final int GZBMAX=40;

    /**
     * The G_ constants index gun_x, gun_y and gun_sx only. The matching image sits at a different
     * im_gun index: G_ZHU uses im_gun[1], G_LEI im_gun[3], G_EVERY im_gun[20], and both money
     * buttons im_gun[19]. Keep both in step when adding a button.
     */
    public final int G_ZHU=0;
    public final int G_FU=1;
    public final int G_LEI=2;
    public final int G_HP=3;
    public final int G_BACK=4;
    public final int G_PLAY=5;
    public final int G_CJ=6;
    public final int G_PRIZE=7;
    public final int G_BUYMONEY=8;
    public final int G_EVERY=9;
    public final int G_XYBMONEY=10;

    public final int G_EQULLB=11;
    public final int G_EQULVIPLB=12;

    /**
     * Only indexes 0 to 22 are loaded; indexes 9 to 13 hold the first medal variant and 14 to 18
     * the second, and onDraw chooses between them with an offset of 9 or 14.
     */
    Bitmap im_gun[];
    public int gun_x[];
    public int gun_y[];
    public int gun_sx[];

    public GunZBLayer(){
        im_gun=new Bitmap[GZBMAX];

        gun_x=new int[GZBMAX];
        gun_y=new int[GZBMAX];

        gun_sx=new int[GZBMAX];

        random=new Random();

        im_gun[0]=Tools.createBitmapByStream("gun_bg","jpg");
        im_gun[1]=Tools.createBitmapByStream("gun_zhu");
        im_gun[2]=Tools.createBitmapByStream("gun_fu");
        im_gun[3]=Tools.createBitmapByStream("gun_lei");
        im_gun[4]=Tools.createBitmapByStream("gun_hp");
        im_gun[5]=Tools.createBitmapByStream("equl_back");
        im_gun[6]=Tools.createBitmapByStream("equl_play");
        im_gun[7]=Tools.createBitmapByStream("eq_cj");
        im_gun[8]=Tools.createBitmapByStream("eq_pr");

        im_gun[9]=Tools.createBitmapByStream("xunzhang_0_0");
        im_gun[10]=Tools.createBitmapByStream("xunzhang_1_0");
        im_gun[11]=Tools.createBitmapByStream("xunzhang_2_0");
        im_gun[12]=Tools.createBitmapByStream("xunzhang_3_0");
        im_gun[13]=Tools.createBitmapByStream("xunzhang_4_0");

        im_gun[14]=Tools.createBitmapByStream("xunzhang_0_1");
        im_gun[15]=Tools.createBitmapByStream("xunzhang_1_1");
        im_gun[16]=Tools.createBitmapByStream("xunzhang_2_1");
        im_gun[17]=Tools.createBitmapByStream("xunzhang_3_1");
        im_gun[18]=Tools.createBitmapByStream("xunzhang_4_1");

        im_gun[19]=Tools.createBitmapByStream("jiahao");
        im_gun[20]=Tools.createBitmapByStream("every_but");

        im_gun[21]=Tools.createBitmapByStream("equl_lb");//装备礼包

        im_gun[22]=Tools.createBitmapByStream("lb_vip");//VIP礼包

        gun_x[G_ZHU]=300;gun_y[G_ZHU]=200;
        gun_x[G_FU]=550;gun_y[G_FU]=200;
        gun_x[G_LEI]=300;gun_y[G_LEI]=366;
        gun_x[G_HP]=550;gun_y[G_HP]=366;

        gun_x[G_BACK]=0;gun_y[G_BACK]=0;
        gun_x[G_EQULLB]=125;gun_y[G_EQULLB]=0;
        gun_x[G_EQULVIPLB]=10;gun_y[G_EQULVIPLB]=320;

        gun_x[G_CJ]=265;gun_y[G_CJ]=0;

        gun_x[G_PRIZE]=743;gun_y[G_PRIZE]=400;

        gun_x[G_BUYMONEY]=200;gun_y[G_BUYMONEY]=420;

        gun_x[G_XYBMONEY]=400;gun_y[G_XYBMONEY]=420;

        gun_x[G_EVERY]=405;gun_y[G_EVERY]=0;

        // Right-aligns the play button against the 800-pixel screen width.
        gun_x[G_PLAY]=800-im_gun[6].getWidth();
        gun_y[G_PLAY]=0;

        // Starts every button in the released state.
        for(int s=0;s<gun_sx.length;s++){
            gun_sx[s]=0;
        }

        // The pulse starts at full scale and in the shrinking phase, because lb_sleep is even.
        lb_sx=1;
        lb_sleep=0;

        // If slot 0 holds a weapon equipped through GunTsLayer, it is replaced by the saved one.
        // For example, slot 0 was 2, GunTsLayer confirmed 6 and stored 2, so this constructor puts
        // 2 back.
        if(FullVar.PACK_WOOFD[0]==6&&
                GameData.SaveWepData[6]==1){
            FullVar.PACK_WOOFD[0]=GunTsLayer.s_saveGunID;//换回体验前保存的武器
        }

        if(FullVar.PACK_WOOFD[0]==11&&
                GameData.SaveWepData[11]==1){
            FullVar.PACK_WOOFD[0]=GunTsLayer.s_saveGunID;//换回体验前保存的武器
        }

    }

    public void closeBitmap(){
        for(int a=0;a<im_gun.length;a++){
            Tools.closeimage(im_gun[a]);
        }
    }

    Random random;
    /**
     * The first two rows start at the same points where onDraw draws the slot 0 and slot 1 weapon
     * images. penDown and penUp loop over rows 0 and 1 only.
     */
    public static int zbData[][]={//准备数据
            {270,80,230,160},
            {530,80,230,160},
            {270,250,230,160},
            {530,250,230,160}
    };

    public void onDraw(Canvas g,Paint paint){
        Tools.drawImageME(g, im_gun[0], 0, 0, paint);

        // Draws both weapons at 0.4 scale. The ids in PACK_WOOFD[0] and PACK_WOOFD[1] index im_wep
        // directly, so they must be valid indexes there and in SaveZDMax and SaveWepDZd.
        Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[FullVar.PACK_WOOFD[0]],
                270,80,
                0,0.4f,0.4f,//缩放
                0,0,//中心点
                paint);
        Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[FullVar.PACK_WOOFD[1]],
                530,80,
                0,0.4f,0.4f,//缩放
                0,0,//中心点
                paint);
        Tools.drawButton(g, im_gun[1], gun_x[G_ZHU], gun_y[G_ZHU],gun_sx[G_ZHU], paint);

        // A SaveZDMax entry of 1 shows a fixed label in place of the SaveWepDZd ammo count for
        // that weapon.
        if(GameData.SaveZDMax[FullVar.PACK_WOOFD[0]]==1){//无限
            Tools.drawStringME(g, gun_x[G_ZHU]+100, gun_y[G_ZHU]+28, 15, "无限", 0xFFFFFFFF, 0, paint);
        }else{
            Tools.drawStringME(g, gun_x[G_ZHU]+95, gun_y[G_ZHU]+28, 28, ""+GameData.SaveWepDZd[FullVar.PACK_WOOFD[0]], 0xFFFFFFFF, 0, paint);
        }

        Tools.drawButton(g, im_gun[2], gun_x[G_FU], gun_y[G_FU],gun_sx[G_FU], paint);

        if(GameData.SaveZDMax[FullVar.PACK_WOOFD[1]]==1){//无限
            Tools.drawStringME(g, gun_x[G_FU]+100, gun_y[G_FU]+28, 15, "无限", 0xFFFFFFFF, 0, paint);
        }else{
            Tools.drawStringME(g, gun_x[G_FU]+95, gun_y[G_FU]+28, 28, ""+GameData.SaveWepDZd[FullVar.PACK_WOOFD[1]], 0xFFFFFFFF, 0, paint);
        }

        Tools.drawButton(g, im_gun[3], gun_x[G_LEI], gun_y[G_LEI],gun_sx[G_LEI], paint);
        Tools.drawStringME(g, gun_x[G_LEI]+90, gun_y[G_LEI]+28, 28, ""+GameData.SaveLeiNumData, 0xFFFFFFFF,0, paint);

        Tools.drawButton(g, im_gun[4], gun_x[G_HP], gun_y[G_HP],gun_sx[G_HP], paint);
        Tools.drawStringME(g, gun_x[G_HP]+100, gun_y[G_HP]+28, 28, ""+GameData.SaveHpNumData,0xFFFFFFFF,0, paint);

        // Lvv is shown one-based, so an Lvv of 0 displays as 1.
        Tools.drawStringME(g, 237, 405, 28, ""+(GameData.Lvv+1),0xFFFFFFFF,0, paint);

        Tools.drawButton(g, im_gun[5], gun_x[G_BACK], gun_y[G_BACK],gun_sx[G_BACK], paint);

        Tools.drawButton(g, im_gun[6], gun_x[G_PLAY], gun_y[G_PLAY],gun_sx[G_PLAY], paint);

        // SaveXunZhangNum picks how many medals use the second variant. For example, with 2,
        // positions 0 and 1 draw im_gun[14] and im_gun[15] and positions 2 to 4 draw im_gun[11] to
        // im_gun[13], at x = 500, 545, 590, 635 and 680.
        for(int s=0;s<5;s++){
            if(s<GameData.SaveXunZhangNum){
                Tools.drawImageME(g, im_gun[s+14], 500+s*45, 419, paint);
            }else{
                Tools.drawImageME(g, im_gun[s+9], 500+s*45, 419, paint);
            }
        }

        Tools.drawButton(g, im_gun[7], gun_x[G_CJ], gun_y[G_CJ],gun_sx[G_CJ], paint);

        //装备礼包
        Tools.drawButton(g, im_gun[21],gun_x[G_EQULLB],gun_y[G_EQULLB],gun_sx[G_EQULLB],paint);
        //Vip礼包
        if(GameData.GameLB_2==0){
            Tools.drawRoScImage_S(g,im_gun[22],
                    gun_x[G_EQULVIPLB],
                    gun_y[G_EQULVIPLB],
                    0,
                    lb_sx,lb_sx,//缩放
                    im_gun[22].getWidth()/2,im_gun[22].getHeight()/2,
                    paint);
        }

        Tools.drawButton(g, im_gun[20], gun_x[G_EVERY],gun_y[G_EVERY],gun_sx[G_EVERY],paint);

        Tools.drawButton(g,im_gun[8],gun_x[G_PRIZE],gun_y[G_PRIZE] ,gun_sx[G_PRIZE],paint);

        Tools.drawStringME(g, 85, 460, 27, ""+GameData.SaveMoneyData,0xFFFFFFFF,0, paint);
        // Both money plus icons share the lb_sx pulse and scale around the icon centre, at the
        // G_BUYMONEY and G_XYBMONEY positions.
        Tools.drawRoScImage_S(g,im_gun[19],
                gun_x[G_BUYMONEY],
                gun_y[G_BUYMONEY],
                0,
                lb_sx,lb_sx,//缩放
                im_gun[19].getWidth()/2,im_gun[19].getHeight()/2,
                paint);

        Tools.drawRoScImage_S(g,im_gun[19],
                gun_x[G_XYBMONEY],
                gun_y[G_XYBMONEY],
                0,
                lb_sx,lb_sx,//缩放
                im_gun[19].getWidth()/2,im_gun[19].getHeight()/2,
                paint);
        Tools.drawStringME(g, 300, 460, 27, ""+GameData.g_SaveXinYunMoney,0xFFFFFFFF,0, paint);
    }

    /**
     * Current pulse scale. The parity of lb_sleep selects the direction: even shrinks and odd
     * grows.
     */
    public double lb_sx;
    public int lb_sleep;
    /**
     * Called once per update. Starting at 1.0, the scale drops 0.018 per call to about 0.892 after
     * six calls and flips to growing. It then rises 0.05 per call to about 1.142 after five calls
     * and flips back, so the range is roughly 0.89 to 1.14.
     */
    public void upData(){
        if(lb_sleep%2==0){
            lb_sx-=0.018f;
            if(lb_sx<=0.9f){
                lb_sleep++;
            }
        }else{
            lb_sx+=0.05f;
            if(lb_sx>=1.1f){
                lb_sleep++;
            }
        }
    }

    /**
     * 购买装备
     * @param	id
     */
    public void buyEqul(int id){
        // Id 0 and id 1 each check the price with g_getAnyMoney before subtracting it. On success
        // they raise the owned count by one and save. When money is short they change nothing and
        // show a toast. Any other id does nothing.
        switch (id) {
            case 0://手雷
                if(Gdata.g_getAnyMoney(GameData.BUY_LEI_MONEY))
                {
                    Gdata.g_subMoney(GameData.BUY_LEI_MONEY);
                    GameData.SaveLeiNumData++;
                    Gdata.SaveData();
                } else {
                    Tools.ToastMoneyNull();
                }

                break;

            case 1://医疗包
                if(Gdata.g_getAnyMoney(GameData.BUY_HP_MONEY))
                {
                    Gdata.g_subMoney(GameData.BUY_HP_MONEY);
                    GameData.SaveHpNumData++;
                    Gdata.SaveData();
                } else {
                    Tools.ToastMoneyNull();
                }
                break;
            default:
                break;
        }
    }

    public void penDown(){
        if(Tools.getPenDownRect(im_gun[19],gun_x[G_BUYMONEY],gun_y[G_BUYMONEY])){
            gun_sx[G_BUYMONEY]=1;
        }
        if(Tools.getPenDownRect(im_gun[19],gun_x[G_XYBMONEY],gun_y[G_XYBMONEY])){
            gun_sx[G_XYBMONEY]=1;
        }


        // Row 0 marks the slot 0 weapon button as pressed and row 1 the slot 1 button, via their
        // zbData rectangles.
        for(int a=0;a<2;a++){
            if(Tools.getPenDownRect( zbData[a][0],zbData[a][1],zbData[a][2],zbData[a][3])){
                switch(a){
                    case 0:
                        gun_sx[G_ZHU]=1;
                        break;
                    case 1:
                        gun_sx[G_FU]=1;
                        break;
                    case 2:
                        gun_sx[G_LEI]=1;
                        break;
                    case 3:
                        gun_sx[G_HP]=1;
                        break;
                }
            }
        }
        // The grenade and medkit buttons are hit-tested against their own images as well as the
        // zbData rows.
        if(Tools.getPenDownRect(im_gun[3], gun_x[G_LEI], gun_y[G_LEI])){
            gun_sx[G_LEI]=1;
        }
        if(Tools.getPenDownRect(im_gun[4], gun_x[G_HP], gun_y[G_HP])){
            gun_sx[G_HP]=1;
        }
        if(Tools.getPenDownRect(im_gun[5], gun_x[G_BACK], gun_y[G_BACK])){
            gun_sx[G_BACK]=1;
        }
        if(Tools.getPenDownRect(im_gun[6], gun_x[G_PLAY], gun_y[G_PLAY])){
            gun_sx[G_PLAY]=1;
        }
        if(Tools.getPenDownRect(im_gun[7], gun_x[G_CJ], gun_y[G_CJ])){
            gun_sx[G_CJ]=1;
        }
        if(Tools.getPenDownRect(im_gun[20], gun_x[G_EVERY], gun_y[G_EVERY])){
            gun_sx[G_EVERY]=1;
        }
        if(Tools.getPenDownRect(im_gun[8], gun_x[G_PRIZE], gun_y[G_PRIZE])){
            gun_sx[G_PRIZE]=1;
        }
        //装备礼品包处理
        if(Tools.getPenDownRect(im_gun[21], gun_x[G_EQULLB], gun_y[G_EQULLB])){
            gun_sx[G_EQULLB]=1;
        }

        if(GameData.GameLB_2==0&&
                Tools.getPenDownRect(im_gun[22], gun_x[G_EQULVIPLB], gun_y[G_EQULVIPLB])){
            gun_sx[G_EQULVIPLB]=1;
        }
    }


    public void penUp(){

        // Both plus icons raise the same FullVar.Index_BUYMONEY flag; this layer does not tell
        // them apart.
        if(Tools.getPenDownRect(im_gun[19],gun_x[G_XYBMONEY],gun_y[G_XYBMONEY])){
            gun_sx[G_XYBMONEY]=1;
            FullVar.Index_BUYMONEY=true;
        }

        if(Tools.getPenDownRect(im_gun[19],gun_x[G_BUYMONEY],gun_y[G_BUYMONEY])){
            gun_sx[G_BUYMONEY]=1;
            FullVar.Index_BUYMONEY=true;
        }

        // Releasing on the slot 0 or slot 1 weapon area opens the equip screen. PACK_ID records
        // which slot it should edit.
        for(int a=0;a<2;a++){
            if(Tools.getPenDownRect(zbData[a][0],zbData[a][1],zbData[a][2],zbData[a][3])){
                switch(a){
                    case 0:
                        FullVar.fullVar.creatIndex(FullVar.Index_EQUT);
                        FullVar.PACK_ID=0;
                        break;
                    case 1:
                        FullVar.fullVar.creatIndex(FullVar.Index_EQUT);
                        FullVar.PACK_ID=1;
                        break;
                    case 2:
                        FullVar.fullVar.setWindows(1, "是否花费1000购买手雷一颗");
                        break;
                    case 3:
                        FullVar.fullVar.setWindows(2, "是否花费500购买一个医疗包");
                        break;
                }
            }
        }

        // Releasing on the grenade or medkit button buys one immediately through buyEqul, with no
        // confirmation step.
        if(Tools.getPenDownRect(im_gun[3], gun_x[G_LEI], gun_y[G_LEI])){
            buyEqul(0);
        }

        if(Tools.getPenDownRect(im_gun[4], gun_x[G_HP], gun_y[G_HP])){
            buyEqul(1);
        }

        if(Tools.getPenDownRect(im_gun[5], gun_x[G_BACK], gun_y[G_BACK])){
            FullVar.fullVar.creatIndex(FullVar.Index_MENU);
        }

        if(Tools.getPenDownRect(im_gun[6], gun_x[G_PLAY], gun_y[G_PLAY])){
            FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
        }

        // The equipment gift opens the gift layer with setTwoLB, and the VIP gift with setOneLB;
        // both then raise Index_LB.
        if(Tools.getPenDownRect(im_gun[21], gun_x[G_EQULLB], gun_y[G_EQULLB])){
            FullVar.fullVar.gameLB.setTwoLB();
            FullVar.fullVar.Index_LB=true;
            gun_sx[G_EQULLB]=1;
        }

        if(GameData.GameLB_2==0&&
                Tools.getPenDownRect(im_gun[22], gun_x[G_EQULVIPLB], gun_y[G_EQULVIPLB])){
            FullVar.fullVar.gameLB.setOneLB();
            FullVar.fullVar.Index_LB=true;
            gun_sx[G_EQULVIPLB]=1;
        }

        if(Tools.getPenDownRect(im_gun[7], gun_x[G_CJ], gun_y[G_CJ])){
            FullVar.fullVar.creatIndex(FullVar.Index_CJ);
            gun_sx[G_CJ]=1;
        }

        if(Tools.getPenDownRect(im_gun[20], gun_x[G_EVERY], gun_y[G_EVERY])){
            FullVar.fullVar.creatIndex(FullVar.Index_EVERY);
            gun_sx[G_EVERY]=1;
        }

        if(Tools.getPenDownRect(im_gun[8], gun_x[G_PRIZE], gun_y[G_PRIZE])){
            FullVar.fullVar.creatIndex(FullVar.Index_PRIZE);
            gun_sx[G_PRIZE]=1;
        }

        // Every press flag is cleared after the actions run, including the ones set just above, so
        // nothing stays highlighted after release.
        for(int a=0;a<gun_sx.length;a++){
            gun_sx[a]=0;
        }

    }


}
