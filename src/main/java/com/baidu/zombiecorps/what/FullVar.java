/*
 * Central hub of the game screens. A single instance, published through the static fullVar, owns
 * one object per screen or overlay and forwards drawing, per-frame updates, touches and the back
 * key to whichever one MC.canvasIndex selects. creatIndex builds a screen's objects and only then
 * switches the index, because the draw and update dispatch expect those objects to exist. Overlay
 * flags such as Index_BUYMONEY, Index_GunTs, Index_LB and Index_Exit sit above the screen: they
 * take touches first and are drawn after it. Purchases run through simStrData: setWindows and
 * creatSIM show confirmation dialogs, and buySuccess grants a row's contents, adds its price to
 * GameData totals and saves.
 */
package com.baidu.zombiecorps.what;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.yyb.tx.TXManager;

import java.util.Calendar;

public class FullVar {
  public NPCManager nm;
  public RoleNode role;
  /**
   * Set by the constructor to the newest instance. The dialog callbacks and creatSIM reach back
   * through it, so constructing a second FullVar redirects them to the new one.
   */
  public static FullVar fullVar;
  /**
   * These values are what MC.canvasIndex holds.
   */
  public static final int Index_MENU = 5;
  public static final int Index_GUNZB = 18;
  public static final int Index_LEVEL = 19;
  public static final int Index_GAME = 20;
  public static final int Index_EQUT = 21;
  public static final int Index_PAUSE = 22;
  public static final int Index_SLEEP = 25;
  public static final int Index_OVER = 40;
  public static final int Index_TALK = 55;
  public static final int Index_LOAD = 60;
  public static final int Index_CJ = 66;
  public static final int Index_PRIZE = 67;
  public static final int Index_EVERY = 68;
  public static final int Index_ALLSUC = 71;
  public static final int Index_BUYKILL = 72;
  public static final int Index_HELP = 70;
  /**
   * While true, the BuyMoney overlay is drawn, gets every touch, and is closed by the back key
   * instead of the screen, and FullVar_upData updates only it. buySuccess clears it for the coin
   * rows.
   */
  public static boolean Index_BUYMONEY = false;
  /**
   * Set by setWindows for dialog ids 1 and 2 while on the game screen, and FullVar_upData skips
   * all screen updates while it is true. Every touch, move, back key and both dialog buttons clear
   * it.
   */
  public static boolean Index_InGameBuy = false;
  public static boolean Index_Exit = false;
  GameData gameData;
  Loading loading;
  LoveGame loveGame;
  /**
   * True from penDown until the next penUp.
   */
  public static boolean PENDOWN;
  GameMenu gameMenu;
  LianXuEnter lianXuEnter;
  int creat_time;
  GameLB gameLB;
  public static boolean Index_GunTs = false;
  public static boolean Index_SucTs = false;
  GunZBLayer gunZBLayer;
  GunTsLayer gunTsLayer;
  ExitLayer exitLayer;
  LevelLayer levelMenu;
  /**
   * Unlike the other overlay flags this one is per instance. While true, gameLB is drawn and takes
   * touches. buySuccess clears it for rows 15 to 17 and 34, and buyFull always clears it.
   */
  public boolean Index_LB = false;
  public static int pause_canvas = 0;
  BuyMoney buyMoney;
  OverLayer overMenu;
  SucTsLayer sucTsLayer;
  EqutLayer equtMenu;
  PauseLayer pauseMenu;
  BG bg;
  Pent pent;
  public TXManager tm;
  ZBuf zBuf;
  CJLayer cjLayer;
  PrizeLayer prizeLayer;
  EveryDay everyDay;
  /**
   * Two ints that init sets to 2,0 when granting the starting weapons and to 0,2 on the save-reset
   * path.
   */
  public static int[] PACK_WOOFD = new int[2];
  public static int PACK_ID = 0;
  AddLifeLayer addLifeLayer;
  /**
   * While true, addLifeLayer is drawn over the game scene, receives its touches and replaces the
   * game's per-frame update.
   */
  public static boolean m_addLifeData = false;
  AllLayer allLayer;
  BuyKillLayer buyKillLayer;
  public static boolean REST_MUSIC = false;
  /**
   * While true, the game screen's update is skipped entirely; buyFull clears it.
   */
  public static boolean m_enterSimLB = false;
  /**
   * Row of simStrData last passed to creatSIM.
   */
  public static int SIM_ID;
  public static boolean TUPBUTTON;
  Bitmap im_num;
  Bitmap im_toast;
  /**
   * Each row is one purchasable item, and its index is the id that creatSIM and buySuccess take.
   * Column 0 is the display name. Column 1 is the price, which buySuccess parses with
   * Integer.parseInt, so it must stay a plain integer. Column 2 is an item code. Column 3 is a
   * full prompt used by creatSIM for the weapon rows and is empty elsewhere. There are 36 rows,
   * indexed 0 to 35.
   */
  public static String[][] simStrData = {
      {"旧的超值大礼包", "6", "30000895083623", ""},
      {"金币礼包", "2", "30000883068102", ""},
      {"金币大礼包", "4", "30000883068103", ""},
      {"金币VIP礼包", "10", "30000883068104", ""},
      {"10次抽奖机会", "4", "TOOL7", ""},
      {"UMP无限弹夹", "2", "TOOL11", ""},
      {"M4无限弹夹", "4", "TOOL12", ""},
      {"AUGA2无限弹夹", "6", "TOOL13", ""},
      {"金币土豪礼包", "20", "30000883068109", ""},
      {"小小袋金币", "2", "TOOL1", ""},
      {"小袋金币", "4", "TOOL2", ""},
      {"一中袋金币", "10", "TOOL3", ""},
      {"一大袋金币", "20", "TOOL4", ""},
      {"一大箱金币", "30", "TOOL5", ""},
      {"复活", "2", "TOOL6", ""},
      {"土豪大礼包", "28", "TOOL9", ""},
      {"VIP大礼包", "10", "TOOL10", ""},
      {"超值大礼包", "15", "TOOL8", ""},
      {
          "dester eagle",
          "6",
          "TOOL14",
          "dester eagle枪支x1，售价70000金币，金币不足，则花费6元购买，是否购买？"
      },
      {
          "ump",
          "2",
          "TOOL15",
          "ump枪支x1，售价20000金币，金币不足，则花费2元购买，是否购买？"
      },
      {
          "p90",
          "4",
          "TOOL16",
          "p90枪支x1，售价50000金币，金币不足，则花费4元购买，是否购买？"
      },
      {
          "std",
          "7",
          "TOOL17",
          "std枪支x1，售价80000金币，金币不足，则花费7元购买，是否购买？"
      },
      {
          "ak47",
          "10",
          "TOOL29",
          "ak47枪支x1，售价110000金币，金币不足，则花费10元购买，是否购买？"
      },
      {
          "m4a1",
          "12",
          "TOOL18",
          "m4a1枪支x1，售价140000金币，金币不足，则花费12元购买，是否购买？"
      },
      {
          "scar",
          "14",
          "TOOL19",
          "scar枪支x1，售价170000金币，金币不足，则花费14元购买，是否购买？"
      },
      {
          "qbz95",
          "16",
          "TOOL20",
          "qbz95枪支x1，售价200000金币，金币不足，则花费16元购买，是否购买？"
      },
      {
          "auga2",
          "18",
          "TOOL21",
          "auga2枪支x1，售价230000金币，金币不足，则花费18元购买，是否购买？"
      },
      {
          "xm8",
          "20",
          "TOOL22",
          "xm8枪支x1，售价260000金币，金币不足，则花费20元购买，是否购买？"
      },
      {
          "fnm249",
          "24",
          "TOOL23",
          "fnm249枪支x1，售价300000金币，金币不足，则花费24元购买，是否购买？"
      },
      {"过关奖励抽奖", "8", "TOOL30", ""},
      {"ak47无限弹夹", "2", "TOOL24", ""},
      {"xm8无限弹夹", "6", "TOOL25", ""},
      {"fnm249无限弹夹", "8", "TOOL26", ""},
      {"加特林无限弹夹", "10", "TOOL28", ""},
      {
          "加特林",
          "28",
          "TOOL27",
          "加特林枪x1，售价340000金币，金币不足，则花费28元购买，是否购买？"
      },
      {
          "空袭",
          "28",
          "TOOL31",
          "空袭x1，售价340000金币，金币不足，则花费28元购买，是否购买？"
      },
  };

  /**
   * Only loading and loveGame are built here. Because loading already exists, an Index_LOAD screen
   * can draw and take penUp before init, while every other screen object comes from init or
   * creatIndex.
   */
  public FullVar() {
    fullVar = this;
    loading = new Loading();
    loading.creatLoad(0);
    loveGame = new LoveGame();

  }

  /**
   * Assigns starting defaults, loads the save through Gdata.readData, reconciles it with the
   * backup copy, updates the daily counters and saves. SaveLevelData[0][0] picks the path. A 1
   * makes Gdata.SaveDataCopy refresh the copy. A 0 makes Gdata.readDataCopy restore from it, and
   * if it is still 0 afterwards the reset branch at the end runs.
   */
  public void init() {
    Index_SucTs = false;
    // buyMoney, gameLB and exitLayer are the overlays that FullVar_Draw and penDown use whenever
    // their flags are set, so init must run before any of those flags becomes true.
    buyMoney = new BuyMoney();
    gameLB = new GameLB();
    exitLayer = new ExitLayer();
    Gdata.Sound_init(0);
    // Every weapon slot starts at 1. buySuccess and the reset branch set a slot to 0, so 0 marks a
    // weapon as granted.
    for (int i = 0; i < GameData.SaveWepData.length; i++) {
      GameData.SaveWepData[i] = 1;
    }
    im_num = Tools.createBitmapByStream("menu_num");
    Index_InGameBuy = false;
    GameData.SaveLevelData[0][0] = 1;
    GameData.SaveZDMax[0] = 1;
    GameData.g_SaveXinYunMoney = 8;
    GameData.SaveMoneyData = 1500;
    // For example, 1500 coins give 3000 and 6000. The reset branch recomputes them from 30000 as
    // 60000 and 120000.
    GameData.t_MoneyOne = GameData.SaveMoneyData * 2;
    GameData.t_MoneyTwo = GameData.SaveMoneyData * 4;
    for (int i = 0; i < GameData.SaveWepDZd.length; i++) {
      GameData.SaveWepDZd[i] = 0;
    }
    GameData.SaveRoleExp = 0;
    GameData.Lvv = 0;
    PACK_WOOFD[0] = 0;
    PACK_WOOFD[1] = 0;
    GameData.g_LianXuEnterDay = 0;
    GameData.g_SaveSIM_Money = 0;
    GameData.g_OnlyDay = 0;

    // Everything assigned above comes before this read, so any field the read does not load keeps
    // those defaults.
    Gdata.readData();
    if (GameData.SaveLevelData[0][0] == 1) {
      Gdata.SaveDataCopy();
    } else if (GameData.SaveLevelData[0][0] == 0) {
      Gdata.readDataCopy();
    }
    // The day key is month * 100 + day of month, using Calendar's zero-based month, so March 5
    // gives 2 * 100 + 5 = 205. A key absent from SaveEveryMax means this is the first launch on
    // that day.
    Calendar c = Calendar.getInstance();
    if (!getEveryLeat(c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH))) {
      // Keys go into a ring indexed by g_EveryT, which wraps to 0 once it passes 48, so older day
      // keys are overwritten in turn.
      GameData.SaveEveryMax[GameData.g_EveryT] =
          c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
      GameData.g_EveryT++;
      if (GameData.g_EveryT > 48) {
        GameData.g_EveryT = 0;
      }
      // On a new day all daily pairs are cleared and SaveEveryDay[0][1] starts at 1 for this
      // launch. Later launches on the same day add 1 in the else branch, and buySuccess counts
      // into SaveEveryDay[1][1].
      for (int i = 0; i < GameData.SaveEveryDay.length; i++) {
        GameData.SaveEveryDay[i][0] = 0;
        GameData.SaveEveryDay[i][1] = 0;
      }
      GameData.SaveEveryDay[0][1] = 1;
      GameData.g_EverSimLB = false;
      GameData.g_YesNoDay = false;
      // A streak of 0 starts at 1. A one-day difference within the same month, or opening on the
      // 1st of the following month, extends it; anything else restarts it at 1. Example: saved
      // month 11 day 31 and today month 0 day 1 give (0 - 11 + 12) % 12 = 1 with day 1, so the
      // streak grows.
      if (GameData.g_LianXuEnterDay == 0) {
        GameData.g_LianXuEnterDay++;
      } else {
        if (c.get(Calendar.MONTH) == GameData.g_SaveMonth) {
          if (c.get(Calendar.DAY_OF_MONTH) - GameData.g_SaveDay == 1) {
            GameData.g_LianXuEnterDay++;
          } else {
            GameData.g_LianXuEnterDay = 1;
          }
        } else if ((c.get(Calendar.MONTH) - GameData.g_SaveMonth + 12) % 12 == 1) {
          // the next month, December to January included
          if (c.get(Calendar.DAY_OF_MONTH) == 1) {
            GameData.g_LianXuEnterDay++;
          } else {
            GameData.g_LianXuEnterDay = 1;
          }
        } else {
          GameData.g_LianXuEnterDay = 1;
        }
      }
      // The saved day and month change only on a new day, so the comparison above always measures
      // against the last distinct launch day.
      GameData.g_SaveDay = c.get(Calendar.DAY_OF_MONTH);
      GameData.g_SaveMonth = c.get(Calendar.MONTH);
    } else {
      GameData.SaveEveryDay[0][1]++;
    }
    // Slot 0 still at 1 means the starting weapons were never handed out. Slots 0 and 2 are then
    // granted and gain 7 and 5 times their gunData column 3 value in SaveWepDZd; if gunData[0][3]
    // were 30, slot 0 would gain 210.
    if (GameData.SaveWepData[0] == 1) {
      GameData.SaveWepData[0] = 0;
      GameData.SaveWepData[2] = 0;
      PACK_WOOFD[0] = 2;
      PACK_WOOFD[1] = 0;
      GameData.SaveWepDZd[0] += 7 * RoleNode.gunData[0][3];
      GameData.SaveWepDZd[2] += 5 * RoleNode.gunData[2][3];
    }
    // The reset branch below does not call Gdata.SaveData itself, so its values are stored only by
    // a later save such as a dialog button or buySuccess.
    Gdata.SaveData();
    // A marker still at 0 after readDataCopy means neither load set it. All weapons are granted,
    // coins become 30000, and the notice dialog is posted through mHandler.
    if (GameData.SaveLevelData[0][0] == 0) {

      for (int i = 0; i < GameData.SaveWepData.length; i++) {
        GameData.SaveWepData[i] = 0;
      }
      Index_InGameBuy = false;
      GameData.SaveLevelData[0][0] = 1;
      GameData.SaveZDMax[0] = 1;
      GameData.SaveMoneyData = 30000;
      GameData.t_MoneyOne = GameData.SaveMoneyData * 2;
      GameData.t_MoneyTwo = GameData.SaveMoneyData * 4;
      for (int i = 0; i < GameData.SaveWepDZd.length; i++) {
        GameData.SaveWepDZd[i] = 0;
      }
      GameData.SaveRoleExp = 0;
      GameData.Lvv = 0;
      PACK_WOOFD[0] = 0;
      PACK_WOOFD[1] = 2;
      mHandler.sendEmptyMessage(0);
    }
  }

  /**
   * Linear search of SaveEveryMax for the day key, returning true on the first match.
   */
  boolean getEveryLeat(int sum) {
    boolean b = false;
    for (int i = 0; i < GameData.SaveEveryMax.length; i++) {
      if (GameData.SaveEveryMax[i] == sum) {
        b = true;
        break;
      }
    }
    return b;
  }

  /**
   * Builds fresh objects for the target screen, replacing earlier ones, and only then sets
   * MC.canvasIndex, so code that reads the index never sees a screen whose objects are missing.
   * Index_SLEEP and Index_LOAD build nothing and reuse what exists.
   */
  public void creatIndex(int indexCanvas) {
    // Entering pause keeps the Pent velocities and MC offsets so the game resumes with them after
    // onBack; every other switch zeroes them.
    if (indexCanvas != Index_PAUSE) {
      Pent.vx = 0;
      MC.CX = 0;
      Pent.vy = 0;
      MC.CY = 0;
    }
    switch (indexCanvas) {
      case Index_MENU:
        gameMenu = new GameMenu();
        lianXuEnter = new LianXuEnter();
        if (Gdata.MUSIC_MOUNT == 0) {
          Gdata.open_Music(1);
        }
        tm = new TXManager();
        break;
      // Builds seven layer types. This is the only place gunTsLayer is created, so Index_GunTs may
      // be set only after this screen has been entered; setWindows also relies on the gunZBLayer
      // and equtMenu made here.
      case Index_GUNZB:
        gunTsLayer = new GunTsLayer();
        levelMenu = new LevelLayer();
        gunZBLayer = new GunZBLayer();
        prizeLayer = new PrizeLayer();
        equtMenu = new EqutLayer();
        cjLayer = new CJLayer();
        everyDay = new EveryDay();
        gunZBLayer = new GunZBLayer();

        break;
      case Index_LEVEL:
        levelMenu = new LevelLayer();
        break;
      // Both screens build the whole scene that FullVar_Draw paints for game-like indices, and
      // music_id is reset to 0 before the music opens.
      case Index_GAME:
      case Index_TALK:
        gameData = new GameData();
        bg = new BG();
        pent = new Pent();
        nm = new NPCManager();
        tm = new TXManager();
        role = new RoleNode();
        zBuf = new ZBuf();
        addLifeLayer = new AddLifeLayer();
        if (Gdata.MUSIC_MOUNT == 0) {
          Gdata.music_id = 0;
          Gdata.open_Music(Gdata.music_id);
        }

        break;
      case Index_EQUT:
        equtMenu = new EqutLayer();
        break;
      case Index_PAUSE:
        pauseMenu = new PauseLayer();
        break;
      case Index_SLEEP:
        break;
      case Index_OVER:
        overMenu = new OverLayer();
        sucTsLayer = new SucTsLayer();
        break;
      case Index_LOAD:
        break;
      case Index_CJ:
        cjLayer = new CJLayer();
        break;
      case Index_PRIZE:
        prizeLayer = new PrizeLayer();
        break;
      case Index_EVERY:
        everyDay = new EveryDay();
        break;
      case Index_ALLSUC:
        allLayer = new AllLayer();
        break;
      case Index_BUYKILL:
        buyKillLayer = new BuyKillLayer();
        break;
    }
    MC.canvasIndex = indexCanvas;
  }

  /**
   * Rebuilds parts of the game scene without touching MC.canvasIndex. Steps 0 and 2 together
   * recreate every object that creatIndex(Index_GAME) creates. Step 1 only opens music 0 when
   * MUSIC_MOUNT is 0, and step 3 rebuilds bg and role. Any other value only clears
   * Index_InGameBuy.
   */
  public void creatGAME(int t) {
    Index_InGameBuy = false;
    switch (t) {
      case 0:
        role = new RoleNode();
        zBuf = new ZBuf();
        gameData = new GameData();
        addLifeLayer = new AddLifeLayer();
        break;
      case 1:
        if (Gdata.MUSIC_MOUNT == 0) {
          Gdata.open_Music(0);
        }
        break;
      case 2:
        bg = new BG();
        pent = new Pent();
        nm = new NPCManager();
        tm = new TXManager();
        break;
      case 3:
        bg = new BG();
        role = new RoleNode();
        break;

    }
  }


  /**
   * Paints an 800 by 480 area. It clears to black, draws the current screen, then draws
   * gunTsLayer, buyMoney, gameLB, exitLayer and the toast in that order, each on top of the one
   * before.
   */
  public void FullVar_Draw(Canvas g, Paint paint) {
    Tools.drawRectFall(g, 0, 0, 800, 480, 0xff000000, 0xff, paint);
    switch (MC.canvasIndex) {
      case Index_MENU:
        gameMenu.onDraw(g, paint);
        tm.onDrawX(g, paint);
        if(!GameData.g_YesNoDay){lianXuEnter.onDraw(g, paint);}
        break;
      case Index_GUNZB:
        gunZBLayer.onDraw(g, paint);
        break;
      case Index_LEVEL:
        levelMenu.onDraw(g, paint);
        tm.onDraw(g, paint);
        break;
      // These screens draw the full game scene under their own layer, so its objects must already
      // exist, as they do after creatIndex(Index_GAME) or Index_TALK.
      case Index_PAUSE:
      case Index_TALK:
      case Index_ALLSUC:
      case Index_BUYKILL:
      case Index_GAME:
        bg.onDraw(g, paint);
        zBuf.onDraw(g, this, paint);
        tm.onDraw(g, paint);
        role.onDraw(g, paint);
        bg.onDrawUI(g, paint);
        pent.onDraw(g, paint);
        tm.onDrawX(g, paint);
        if (MC.canvasIndex == Index_PAUSE) {
          pauseMenu.onDraw(g, paint);
        }
        if (m_addLifeData) {
          addLifeLayer.onDraw(g, paint);
        }
        if (MC.canvasIndex == Index_ALLSUC) {
          allLayer.onDraw(g, paint);
        }
        if (MC.canvasIndex == Index_BUYKILL) {
          buyKillLayer.onDraw(g, paint);
        }
        break;
      case Index_EQUT:
        equtMenu.onDraw(g, paint);
        break;
      case Index_SLEEP:
        Tools.drawRectFall(g, 0, 0, 800, 480, 0xff000000, 0xff, paint);
        Tools.drawStringME(g, 0, 240, 25, "点击屏幕继续", 0xffffffff,
            1, paint);
        break;
      case Index_OVER:
        overMenu.onDraw(g, paint);
        if (Index_SucTs) {
          sucTsLayer.onDraw(g, paint);
        }
        break;
      case Index_LOAD:
        loading.onDraw(g, paint);
        break;
      case Index_CJ:
        cjLayer.onDraw(g, paint);
        break;
      case Index_PRIZE:
        prizeLayer.onDraw(g, paint);
        break;
      case Index_EVERY:
        everyDay.onDraw(g, paint);
        break;
    }
    if (Index_GunTs) {
      gunTsLayer.onDraw(g, paint);
    }
    if (Index_BUYMONEY) {
      buyMoney.onDraw(g, paint);
    }
    if (Index_LB) {
      gameLB.onDraw(g, paint);
    }
    if (Index_Exit) {
      exitLayer.onDraw(g, paint);
    }
    // While ToastTime is positive, the whole screen is dimmed with alpha 160 of 255 and
    // Tools.ToastString is drawn at y 340.
    if (Tools.ToastTime > 0) {
      Tools.drawRectFall(g, 0, 0, 800, 480, 0xff000000, 160, paint);
      Tools.drawStringME(g, 0, 340, 26, Tools.ToastString, 0xffffffff,
          1, paint);
    }
  }

  /**
   * Runs one frame of logic. The BuyMoney overlay replaces all screen updates, and Index_InGameBuy
   * freezes them while a purchase dialog is open. OVER, EVERY, BUYKILL and other screens absent
   * from the switch get no update here.
   */
  public void FullVar_upData() {
    // The toast timer drops by one per frame and is clamped at 0, which also clears
    // Tools.GetBitmap.
    Tools.ToastTime--;
    if (Tools.ToastTime <= 0) {
      Tools.ToastTime = 0;
      Tools.GetBitmap = false;
    }
    if (Index_BUYMONEY) {
      buyMoney.upData();
    } else {
      if (!Index_InGameBuy) {
        switch (MC.canvasIndex) {
          case Index_MENU:
            if (gameMenu != null) {
              gameMenu.upData();
            }
            if (tm != null) {
              tm.upData();
            }
            break;
          case Index_LOAD:
            if (loading != null) {
              loading.upData();
            }
            break;
          case Index_GUNZB:
            if (gunZBLayer != null) {
              gunZBLayer.upData();
            }
            // Updated only while GameData.g_YesNoDay is false; init sets it false on the first
            // launch of each day.
            if(!GameData.g_YesNoDay){

              if (lianXuEnter != null) {
                lianXuEnter.upData();
              }
            }
            break;
          case Index_LEVEL:
            tm.upData();
            if (levelMenu != null) {
              levelMenu.upData();
            }
            break;
          case Index_PAUSE:
            break;
          case Index_GAME:
            if (!m_enterSimLB) {
              if (m_addLifeData) {
                addLifeLayer.upData();
              } else {
                // The game advances only once SaveFirstHelp equals 1; until then the scene is
                // drawn but frozen. The null checks let a partially rebuilt scene from creatGAME
                // run without failing.
                if (GameData.SaveFirstHelp == 1) {
                  if (bg != null) {
                    bg.upData();
                  }
                  if (zBuf != null) {
                    zBuf.upData(this);
                  }
                  if (tm != null) {
                    tm.upData();
                  }
                  if (role != null) {
                    role.upDate(nm);
                  }
                  if (gameData != null) {
                    gameData.upData();
                  }
                }
              }
            }

            break;
          case Index_TALK:
            break;
          case Index_EQUT:
            if (equtMenu != null) {
              equtMenu.upData();
            }
            break;
          case Index_SLEEP:
            break;
          case Index_CJ:
            if (cjLayer != null) {
              cjLayer.upData();
            }
            break;
          case Index_PRIZE:
            if (prizeLayer != null) {
              prizeLayer.upData();
            }
            break;
          case Index_ALLSUC:
            if (allLayer != null) {
              allLayer.upData();
            }
            break;
        }
      }
    }
  }

  /**
   * The first raised flag in the order BUYMONEY, GunTs, LB, Exit gets the touch; otherwise the
   * current screen does. Any touch also clears MC.isPause and Index_InGameBuy.
   */
  public void penDown() {
    PENDOWN = true;
    MC.isPause = false;
    Index_InGameBuy = false;

    if (Index_BUYMONEY) {
      buyMoney.PenDown();
    } else if (Index_GunTs) {
      gunTsLayer.penDown();
    } else if (Index_LB) {
      gameLB.PenDown();
    } else if (Index_Exit) {
      exitLayer.penDown();
    } else {
      switch (MC.canvasIndex) {
        case Index_MENU:
          // While g_YesNoDay is false, the LianXuEnter panel takes the touches of the menu and
          // GUNZB screens instead of the screen underneath.
          if(!GameData.g_YesNoDay){
            lianXuEnter.penDown();
          }else{
          gameMenu.penDown();
          }
          break;
        case Index_GUNZB:
          if(!GameData.g_YesNoDay){
            lianXuEnter.penDown();
          }else{
          gunZBLayer.penDown();
          }
          break;
        case Index_LEVEL:
          levelMenu.penDown();
          break;
        case Index_GAME:
          if (m_addLifeData) {
            addLifeLayer.penDown();
          } else {
            bg.penDown();
            pent.penDonw();
            role.penDown(pent);
          }
          break;
        case Index_EQUT:
          equtMenu.penDown();
          break;
        case Index_PAUSE:
          pauseMenu.penDown();
          break;
        // A touch on the sleep screen calls getRestart, which resumes music and clears the pause
        // without changing MC.canvasIndex.
        case Index_SLEEP:
          getRestart();
          break;
        case Index_OVER:
          if (Index_SucTs) {
            sucTsLayer.penDown();
          } else {
            overMenu.penDown();
          }
          break;
        case Index_CJ:
          cjLayer.penDown();
          break;
        case Index_PRIZE:
          prizeLayer.penDown();
          break;
        case Index_EVERY:
          everyDay.penDown();
          break;
        case Index_ALLSUC:
          allLayer.penDown();
          break;
        case Index_BUYKILL:
          buyKillLayer.penDown();
          break;
      }
    }
  }

  /**
   * Uses the same routing order as penDown, so a press and its release reach the same object as
   * long as no flag changes in between. The LOAD screen receives only this event.
   */
  public void penUp() {

    PENDOWN = false;
    Index_InGameBuy = false;
    if (Index_BUYMONEY) {
      buyMoney.penUp();
    } else if (Index_GunTs) {
      gunTsLayer.penUp();
    } else if (Index_LB) {
      gameLB.penUp();
    } else if (Index_Exit) {
      exitLayer.penUp();
    } else {
      switch (MC.canvasIndex) {
        case Index_MENU:
          if(!GameData.g_YesNoDay){
            lianXuEnter.penUp();
          }else{
          gameMenu.penUp();
          }
          break;
        case Index_GUNZB:
          if(!GameData.g_YesNoDay){
            lianXuEnter.penUp();
          }else{
          gunZBLayer.penUp();
          }
          break;
        case Index_LEVEL:
          levelMenu.penUp();
          break;
        case Index_GAME:
          if (m_addLifeData) {
            addLifeLayer.penUp();
          } else {
            bg.penUp();
            pent.penUp();
            role.penUp(pent);
          }
          break;
        case Index_EQUT:
          equtMenu.penUp();
          break;
        case Index_PAUSE:
          pauseMenu.penUp();
          break;
        case Index_SLEEP:
          break;
        case Index_OVER:
          if (Index_SucTs) {
            sucTsLayer.penUp();
          } else {
            overMenu.penUp();
          }
          break;
        case Index_LOAD:
          loading.penUp();
          break;
        case Index_CJ:
          cjLayer.penUp();
          break;
        case Index_PRIZE:
          prizeLayer.penUp();
          break;
        case Index_EVERY:
          everyDay.penUp();
          break;
        case Index_ALLSUC:
          allLayer.penUp();
          break;
        case Index_BUYKILL:
          buyKillLayer.penUp();
          break;
      }
    }
  }

  /**
   * BUYMONEY, LB and Exit swallow moves. Index_GunTs is not checked here, so moves still reach the
   * screen under that overlay. Only the game, equipment, pause, CJ and daily screens react.
   */
  public void penMove() {

    Index_InGameBuy = false;

    if (Index_BUYMONEY) {

    } else if (Index_LB) {

    } else if (Index_Exit) {

    } else {
      switch (MC.canvasIndex) {
        case Index_GAME:
          if (!m_addLifeData) {
            pent.penMove();
            role.penMove(pent);
          }
          break;
        case Index_EQUT:
          equtMenu.penMove();
          break;
        case Index_PAUSE:
          pauseMenu.penMove();
          break;
        case Index_SLEEP:
          break;
        case Index_CJ:
          cjLayer.penMove();
          break;
        case Index_EVERY:
          everyDay.penMove();
          break;
      }
    }
  }

  /**
   * Plays sound 50, then closes the buy-coins overlay if it is shown, or else steps back one
   * screen. Pause and talk return to the game by setting MC.canvasIndex directly, which keeps the
   * running scene that creatIndex would rebuild. CJ, PRIZE and EVERY return to the index their
   * layer saved, OVER ignores the key, and unlisted screens open the exit menu.
   */
  public void onBack() {
    Index_InGameBuy = false;
    Gdata.sound_creat(50);

    if (Index_BUYMONEY) {
      Index_BUYMONEY = false;
    } else {
      switch (MC.canvasIndex) {
        case Index_GAME:
          creatIndex(Index_PAUSE);
          break;
        case Index_MENU:
          // The first back press resets gameMenu.Index to -1; only a press while it is already -1
          // opens the exit menu.
          switch (gameMenu.Index) {
            case -1:
              Tools.systemMenu(0, "退出");
              break;
            default:
              gameMenu.Index = -1;
              break;
          }
          break;
        case Index_GUNZB:
          creatIndex(Index_LEVEL);
          break;
        case Index_LEVEL:
          creatIndex(Index_MENU);
          break;
        case Index_TALK:
          MC.canvasIndex = Index_GAME;
          break;
        case Index_EQUT:
          creatIndex(equtMenu.backSaveIndex);
          break;
        case Index_PAUSE:
          MC.canvasIndex = Index_GAME;
          break;
        case Index_SLEEP:
          getRestart();
          break;
        case Index_OVER:
          break;
        case Index_CJ:
          MC.canvasIndex = cjLayer.saveCanvas;
          break;
        case Index_PRIZE:
          MC.canvasIndex = prizeLayer.saveCanvas;
          break;
        case Index_EVERY:
          MC.canvasIndex = everyDay.saveCanvas;
          break;
        default:
          Tools.systemMenu(0, "退出");
          break;
      }
    }
  }

  /**
   * Id of the latest dialog, read by its button handlers at click time. A newer setWindows call
   * before the click therefore changes which action runs.
   */
  public int win_id = 0;

  /**
   * Shows a confirm and cancel dialog on MID.mid, and both buttons act on win_id. On confirm, 0
   * completes an equipment buy, 1 and 2 buy gun-screen items, 3 and 5 to 14 open a price prompt
   * through creatSIM, and 1001 calls loveGame.setSms. Both buttons save and clear Index_InGameBuy.
   */
  public void setWindows(int id, String message) {
    if (id == 1 || id == 2) {
      if (MC.canvasIndex == Index_GAME) {
        Index_InGameBuy = true;
      }
    }
    win_id = id;
    AlertDialog.Builder build = new AlertDialog.Builder(MID.mid);
    build.setTitle("僵尸陆战队");
    build.setMessage(message);
    build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Example: confirming id 9 calls creatSIM(6). That shows a second dialog with id 1001,
        // built from row 6's price 4 and its name, and confirming that dialog calls
        // loveGame.setSms.
        switch (win_id) {
          case 0:
            equtMenu.BuySuccess();
            break;
          case 1:
            gunZBLayer.buyEqul(0);
            break;
          case 2:
            gunZBLayer.buyEqul(1);
            break;
          case 3:
            fullVar.creatSIM(4);
            break;
          case 5:
          case 6:
          case 7:
            creatSIM(win_id);
            break;
          case 8:
          case 9:
          case 10:
            // Ids 8 to 10 map to rows 5 to 7, the same rows that ids 5 to 7 use; the two groups
            // differ only when cancelled.
            creatSIM(win_id - 3);
            break;
          case 11:
            // Ids 11 to 14 map to rows 30 to 33.
            creatSIM(30);
            break;
          case 12:
            creatSIM(31);
            break;
          case 13:
            creatSIM(32);
            break;
          case 14:
            creatSIM(33);
            break;
          case 1001:
            loveGame.setSms();
            break;

        }
        Gdata.SaveData();
        Index_InGameBuy = false;
      }
    });
    build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Index_InGameBuy = false;
        // Cancel reopens the equipment choice: setPack for ids 8 to 10, setEqul for 5 to 7 and 11
        // to 14. Other ids only save.
        switch (win_id) {
          case 8:
          case 9:
          case 10:
            equtMenu.setPack();
            break;
          case 5:
          case 6:
          case 7:
          case 11:
          case 12:
          case 13:
          case 14:
            equtMenu.setEqul("请选择要装备的背包");
            break;
        }
        Gdata.SaveData();
      }
    });
    build.show();
  }

  /**
   * Music is changed only when Gdata.MUSIC_MOUNT is 0, the same test every music call here uses.
   */
  public void getPause() {
    if (Gdata.MUSIC_MOUNT == 0) {
      Gdata.close_Music();
    }
    MC.isPause = true;
  }

  /**
   * Resumes Gdata.music_id. REST_MUSIC is set here but not read in this class.
   */
  public void getRestart() {
    if (Gdata.MUSIC_MOUNT == 0) {
      Gdata.open_Music(Gdata.music_id);
    }
    MC.isPause = false;
    REST_MUSIC = true;
  }

  /**
   * Records the row in SIM_ID, then picks the prompt. Rows 5 to 7, 9 to 13 and 29 to 33 get a
   * message built from price and name, and weapon rows 18 to 28 and 34 use their column 3 text,
   * both through setWindows(1001). Any other id, for example 4, 8 or 14, skips the prompt and
   * calls loveGame.setSms at once.
   */
  public void creatSIM(int id) {
    SIM_ID = id;
    switch (SIM_ID) {
      case 5:
      case 6:
      case 7:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
        FullVar.fullVar.setWindows(1001, "花费" + simStrData[SIM_ID][1]
            + "元可获得" + simStrData[SIM_ID][0] + ",确定购买吗？");
        break;
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 34:
        FullVar.fullVar.setWindows(1001, simStrData[SIM_ID][3]);
        break;
      default:
        loveGame.setSms();
        break;
    }
  }

  /**
   * Grants the contents of row id. Then, for every id, it adds the parsed price to
   * g_SaveSIM_Money, counts the purchase in SaveEveryDay[1][1], unpauses, saves and shows a toast.
   * Example: id 9 adds 10000 coins through Gdata.g_addMoney, 10 to g_SaveXinYunMoney and 2 to
   * g_SaveSIM_Money.
   */
  public void buySuccess(int id) {

    switch (id) {
      case 0:
        GameData.SaveWepData[7] = 0;
        GameData.SaveWepData[11] = 0;
        GameData.SaveWepDZd[7] += 1000;
        GameData.SaveWepDZd[11] += 1000;
        GameData.SaveLeiNumData += 5;
        GameData.SaveHpNumData += 5;
        GameData.GameOpenSIM = 1;
        LevelLayer.m_reatMoney = 1;
        break;
      case 1:
        Gdata.g_addMoney(10000);
        GameData.g_SaveXinYunMoney += 3;
        // The coin rows also close the BuyMoney overlay so screen updates resume.
        Index_BUYMONEY = false;
        break;
      case 2:
        Gdata.g_addMoney(25000);
        GameData.g_SaveXinYunMoney += 5;
        Index_BUYMONEY = false;
        break;
      case 3:
        Gdata.g_addMoney(100000);
        GameData.g_SaveXinYunMoney += 10;
        Index_BUYMONEY = false;
        break;
      case 4:
        GameData.SavePrizeNumData += 10;
        break;
      case 5:
        GameData.SaveZDMax[3] = 1;
        break;
      case 6:
        GameData.SaveZDMax[7] = 1;
        break;
      case 7:
        GameData.SaveZDMax[10] = 1;
        break;
      case 8:
        Gdata.g_addMoney(300000);
        GameData.g_SaveXinYunMoney += 20;
        GameData.SavePrizeNumData += 5;
        Index_BUYMONEY = false;
        break;
      case 9:
        Gdata.g_addMoney(10000);
        GameData.g_SaveXinYunMoney += 10;
        Index_BUYMONEY = false;
        break;
      case 10:
        Gdata.g_addMoney(25000);
        GameData.g_SaveXinYunMoney += 20;
        Index_BUYMONEY = false;
        break;
      case 11:
        Gdata.g_addMoney(80000);
        GameData.g_SaveXinYunMoney += 40;
        Index_BUYMONEY = false;
        break;
      case 12:
        Gdata.g_addMoney(210000);
        GameData.g_SaveXinYunMoney += 80;
        Index_BUYMONEY = false;
        break;
      case 13:
        Gdata.g_addMoney(330000);
        GameData.SavePrizeNumData += 5;
        GameData.g_SaveXinYunMoney += 100;
        Index_BUYMONEY = false;
        break;
      case 14:
        // Row 14 needs addLifeLayer, which only creatIndex for game or talk and creatGAME(0)
        // build.
        addLifeLayer.onLife();
        break;
      case 15:
        GameData.SaveWepData[12] = 0;
        GameData.SaveWepDZd[12] += 5000;
        GameData.SaveLeiNumData += 10;
        GameData.SaveHpNumData += 10;
        GameData.GameLB_1 = 1;
        Index_LB = false;
        break;
      case 16:
        Gdata.g_addMoney(50000);
        GameData.SaveLeiNumData += 10;
        GameData.SaveHpNumData += 10;
        GameData.GameLB_2 = 1;
        Index_LB = false;
        break;
      case 17:
        Gdata.g_addMoney(150000);
        GameData.g_SaveXinYunMoney += 60;
        GameData.SaveHpNumData += 5;
        GameData.GameLB_3 = 1;
        Index_LB = false;
        break;
      case 18:
        // Weapon rows set one SaveWepData slot to 0: 18 sets slot 1, 19 sets slot 3, 20 to 28 set
        // slots 4 to 12 in order, and 34 sets slot 13.
        GameData.SaveWepData[1] = 0;
        break;
      case 19:
        GameData.SaveWepData[3] = 0;
        break;
      case 20:
        GameData.SaveWepData[4] = 0;
        break;
      case 21:
        GameData.SaveWepData[5] = 0;
        break;
      case 22:
        GameData.SaveWepData[6] = 0;
        Index_SucTs = false;
        break;
      case 23:
        GameData.SaveWepData[7] = 0;
        break;
      case 24:
        GameData.SaveWepData[8] = 0;
        break;
      case 25:
        GameData.SaveWepData[9] = 0;
        break;
      case 26:
        GameData.SaveWepData[10] = 0;
        break;
      case 27:
        GameData.SaveWepData[11] = 0;
        Index_SucTs = false;
        break;
      case 28:
        GameData.SaveWepData[12] = 0;
        break;
      case 29:
        // Row 29 needs allLayer, which only creatIndex(Index_ALLSUC) creates.
        allLayer.getAllMoney();
        break;

      case 30:
        GameData.SaveZDMax[6] = 1;
        break;

      case 31:
        GameData.SaveZDMax[11] = 1;
        break;

      case 32:
        GameData.SaveZDMax[12] = 1;
        break;

      case 33:
        GameData.SaveZDMax[13] = 1;
        break;
      case 34:
        GameData.SaveWepData[13] = 0;
        Index_LB = false;
        break;
      case 35:
        BG.M_KILL = 60;
        break;

    }
    // This lookup follows the switch, so an id beyond the 36 rows grants nothing and then throws
    // ArrayIndexOutOfBoundsException before the save.
    GameData.g_SaveSIM_Money += Integer.parseInt(FullVar.simStrData[id][1]);
    GameData.SaveEveryDay[1][1]++;
    MC.isPause = false;
    Gdata.SaveData();
    Toast.makeText(MID.mid, "购买成功", 500).show();
  }

  /**
   * Clears the pause and all purchase flags. If the success tip was showing, it first deducts
   * overMenu.getMoney coins, reaching overMenu through fullVar rather than this.
   */
  public void buyFull(int id) {

    MC.isPause = false;
    Index_InGameBuy = false;
    Index_LB = false;
    m_enterSimLB = false;
    if (Index_SucTs) {
      Gdata.g_subMoney(fullVar.overMenu.getMoney);
    }
    Index_SucTs = false;
  }

  /**
   * Grants a fixed bundle of 5000 coins, 10 g_SaveXinYunMoney, 1000 in SaveWepDZd[2], and 10 each
   * of SaveLeiNumData and SaveHpNumData, then shows a toast. It does not save.
   */
  public void getEdit() {
    Gdata.g_addMoney(5000);
    GameData.g_SaveXinYunMoney += 10;
    GameData.SaveWepDZd[2] += 1000;
    GameData.SaveLeiNumData += 10;
    GameData.SaveHpNumData += 10;
    Toast.makeText(
        MID.mid,
        "恭喜您获得了5000金币、10幸运币、mp5子弹x1000、手雷x10、药包x10",
        100).show();
  }

  /**
   * Built with Handler's no-argument constructor, so it uses the Looper of the thread that
   * constructs this FullVar, and messages sent from init are handled there. Only what 0 does
   * anything: it shows the notice for init's reset branch, with a button that just closes it.
   */
  public Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          AlertDialog.Builder build = new AlertDialog.Builder(MID.mid);
          build.setTitle("数据异常报告");
          build.setMessage("检测到您的游戏数据出现异常，可能造成数据丢失，系统已经自动为您做异常补偿：1、解锁武器。2、金币补偿。");
          build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
          });
          build.create().show();
          break;
      }
    }
  };

}
