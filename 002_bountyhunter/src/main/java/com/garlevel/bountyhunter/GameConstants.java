package com.garlevel.bountyhunter;

import layout.ScreenMetrics;

import com.garlevel.util.ImageAsset;
import com.garlevel.util.RecordStore;

import difficulty.DifficultyScaler;
import effects.EffectManager;

public final class GameConstants {
	public static int spacing24 = 24 , screenWidth, screenHeight;
	/**
	 * Defaults are sized for the 320x240 base and are overwritten in place by scaleToScreen.
	 */
	public static int metricD = 75, metricE = 40, metricF3 = 120, metricG = 400, metricH = 30,
			metricI = 50, metricJ = 70, metricK = 5, metricL = 5, metricM = 30, metricN = 10,
			metricO = 20, metricP3 = 70, metricQ = 80, metricR = 60, metricS = 60, metricT = 105,
			metricU = 100, metricV = 210, metricW = 100, metricX = 50, metricY = 80, metricZ = 30,
			metricA = 70, metricB = 210, metricC = 230, metricUpD = 190, metricUpE = 160;
	
	private static int  metricCu = 70;

	public static int metricUpF = 40, stateValue;

	
	public static int metricUpH = -120, metricUpI = 50;

	private static int metricCv = 240;
	
	public static int metricUpJ = 240, metricUpK = 200, metricUpL = 170, metricUpM = 150, metricUpN = 140,
					  metricUpO = 0;

	/**
	 * All null until assigned; initUi builds its Commands, alerts and form from these.
	 */
	public static String  textP = null,  textQ = null,   textR = null,   alertTitle = null,
						  alertMessage = null, moreGamesLabel = null, laterLabel = null,
						  rateNowLabel = null, storeErrorTitle = null,
						  storeErrorMessage = null, formLabel = null,  formText = null;

	public static int metricAb = 60, metricAc = 230, metricAd = 230, metricAe = 280,
					  metricAf = 200, metricAg = 280, metricAh = 2, metricAi= 20,
					  metricAj = 0, metricAk = 1, metricAl = 2, metricAm = 3, metricAn = 4,
					  metricAo = 6, metricAp = 4266, metricAq = 5688, metricAr = 8532, metricAs = 9,
					  metricAt = 2, metricAu = 48, metricAv = 89;

	private static int metricCw = 115, metricCx = 127;

	public static int metricAw = 140, metricAx = 156, metricAy = 177, metricAz = 201;
	
	public static int metricAA = 200;

	
	public static levels.LevelTable levelTable = new levels.LevelTable(); 
	
	
	public static int[] slotIdsA  = {37, 38, 39, 22, 25, 26, 34, 35};
						
	/**
	 * Eight entries like slotIdsA, but with 24 where A has 25 and in a different order.
	 */
	public static int[] slotIdsB = {22, 24, 26, 37, 38, 39, 34, 35};
	
	
	public static  animation.AnimationData animationA = new animation.AnimationData(),
								  animationB = new animation.AnimationData(),
								  animationC = new animation.AnimationData(),
								  animationD = new animation.AnimationData();
	
	public static   int metricAI = 180, metricAJ = 210;
	
	
	/**
	 * Every ImageAsset here is constructed during class initialization of GameConstants, each with
	 * a name and a byte 0.
	 */
	public static ImageAsset appLogoImage = new ImageAsset("appon_logo", (byte)0),  digit0Image = new ImageAsset("0", (byte)0), 
				digit1Image = new ImageAsset("1", (byte)0), digit2Image = new ImageAsset("2", (byte)0),
				digit5Image = new ImageAsset("5", (byte)0), digit6Image = new ImageAsset("6", (byte)0),
				digit7Image = new ImageAsset("7", (byte)0), digit8Image = new ImageAsset("8", (byte)0),
				l1Wp1Image = new ImageAsset("l_1_wp_1", (byte)0), l1Wp2Image = new ImageAsset("l_1_wp_2", (byte)0),
				l1Wp3Image = new ImageAsset("l_1_wp_3", (byte)0), l2Bush2Image = new ImageAsset("l_2_bush_2", (byte)0),
				l2Fance2Image = new ImageAsset("l_2_fance_2", (byte)0), l2Ho1Image = new ImageAsset("l_2_ho_1", (byte)0),
				l2Ho2Image = new ImageAsset("l_2_ho_2", (byte)0), l2House1Image = new ImageAsset("l_2_house_1", (byte)0),
				l3House2Image = new ImageAsset("l_3_house_2", (byte)0), l2House3Image = new ImageAsset("l_2_house_3", (byte)0),
				l2WoodenTankImage = new ImageAsset("l_2_woodentank", (byte)0), l3Bush1Image = new ImageAsset("l_3_bush_1", (byte)0),
				l3Cactus1Image = new ImageAsset("l_3_cactus1", (byte)0), l3Fance1Image = new ImageAsset("l_3_fance_1", (byte)0),
				l2House2Image = new ImageAsset("l_2_house_2", (byte)0), l3Rock1Image = new ImageAsset("l_3_rock_1", (byte)0),
				l1Ho1Image = new ImageAsset("l_1_ho_1", (byte)0), l1Ho2Image = new ImageAsset("l_1_ho_2", (byte)0),
				l1Ho3Image = new ImageAsset("l_1_ho_3", (byte)0), l1Md1Image = new ImageAsset("l_1_md_1", (byte)0),
				l2Bho2Image = new ImageAsset("l_2_bho_2", (byte)0), l1Jo1Image = new ImageAsset("l_1_jo_1", (byte)0),
				l1Jo2Image = new ImageAsset("l_1_jo_2", (byte)0), boardImage = new ImageAsset("board", (byte)0),
				h6Image = new ImageAsset("h6", (byte)0);

	// These assets are created without keeping a reference.
	static {
		new ImageAsset("top_left", (byte)0);
		new ImageAsset("left", (byte)0);
		new ImageAsset("top", (byte)0);
		new ImageAsset("middle", (byte)0);
	}

	public static ImageAsset jumpImage = new ImageAsset("jump", (byte)0),
				slideImage = new ImageAsset("slide", (byte)0), pauseButtonImage = new ImageAsset("pause_button", (byte)0),
				dangerImage = new ImageAsset("danger", (byte)0), menuImage = new ImageAsset("menu", (byte)0),
				stripImage = new ImageAsset("strip", (byte)0), stripSImage = new ImageAsset("strip_s", (byte)0),
				exitImage = new ImageAsset("i_exit", (byte)0), soundImage = new ImageAsset("i_sound", (byte)0),
				soundOffImage = new ImageAsset("i_sound_off", (byte)0), playImage = new ImageAsset("i_play", (byte)0),
				buttonSImage = new ImageAsset("button_s", (byte)0), buttonSPressImage = new ImageAsset("button_s_press", (byte)0),
				bigButtonSImage = new ImageAsset("big_button_s", (byte)0),
				bigButtonSPressImage = new ImageAsset("big_button_s_press", (byte)0),
				wantedPosterImage = new ImageAsset("wanted_poster", (byte)0), arrowLImage = new ImageAsset("arrow_l", (byte)0),
				arrowLSelectedImage = new ImageAsset("arrow_l_selected", (byte)0), arrowRImage = new ImageAsset("arrow_r", (byte)0),
				arrowRSelectedImage = new ImageAsset("arrow_r_selected", (byte)0), backImage = new ImageAsset("i_back", (byte)0),
				nextImage = new ImageAsset("i_next", (byte)0), homeImage = new ImageAsset("i_home", (byte)0),
				replayImage = new ImageAsset("i_replay", (byte)0), starImage = new ImageAsset("star", (byte)0),
				starDImage = new ImageAsset("star_d", (byte)0), lockSmallImage = new ImageAsset("lock_small", (byte)0),
				lockBigImage = new ImageAsset("lock_big", (byte)0), killedImage = new ImageAsset("killed", (byte)0),
				hud2Image = new ImageAsset("hud2", (byte)0), hud3Image = new ImageAsset("hud3", (byte)0),
				hud1Image = new ImageAsset("hud1", (byte)0);

	public static final ImageAsset facebookLikeImage = new ImageAsset("APPON_Facbook_like", (byte)0),
				cancelImage = new ImageAsset("cancel", (byte)0), fbLikeImage = new ImageAsset("Fb_like", (byte)0),
				cancelSlectionImage = new ImageAsset("cancel_slection", (byte)0);

	public static ImageAsset oilTankImage = new ImageAsset("oiltank", (byte)0),
				box1Image = new ImageAsset("box1", (byte)0), box2Image = new ImageAsset("box2", (byte)0),
				splashImage = new ImageAsset("splash", (byte)0), giftBox1Image = new ImageAsset("giftbox1", (byte)0), 
				
				giftBox2Image = new ImageAsset("giftbox2", (byte)0);
								
	
	public static fonts.FontSet fontA = null, fontB = null, fontC = null, fontD = null;
	
	/**
	 * Base size for scaleToScreen. Both must be nonzero because they are divisors, and changing
	 * them shifts every scaled metric.
	 */
	public static int metricCl = 43, metricCm = 48, baseWidth = 320, baseHeight = 240;

	private static int widthScale;

	public static int heightScale;
	
	public static ImageAsset  langEnImage = new ImageAsset("en", (byte)0),   langThaiImage = new ImageAsset("thai", (byte)0),
					 				langSpainImage = new ImageAsset("spain", (byte)0),   langRuImage = new ImageAsset("ru", (byte)0);
	
	// Rescales layout values by the percentage difference from the 320x240 base screen.
	public static void scaleToScreen() {
		// Integer percentage difference from the base size, truncated. 480 wide gives 100*160/320
		// = 50. 320 high gives 100*80/240 = 33. 240 wide gives -25, and base size gives 0.
		widthScale = 100 * (screenWidth - baseWidth) / baseWidth;
		heightScale = 100 * (screenHeight - baseHeight) / baseHeight;
		stateValue = StateManager.getScreen().getDimension(1);
		// These run before any metric below is rescaled, and only heightScale is passed to them.
		DifficultyScaler.applyScale(heightScale);
		EffectManager.init();
		metricAI = RecordStore.scale(metricAI, heightScale);
		metricAJ = RecordStore.scale(metricAJ, heightScale);
		metricCl = RecordStore.scale(metricCl, heightScale);
		metricCm = RecordStore.scale(metricCm, heightScale);
		spacing24 = RecordStore.scale(spacing24, heightScale);
		// Horizontal values take widthScale and vertical ones take heightScale. Swapping the two
		// distorts layouts on non-4:3 screens. metricS, metricUpH, metricUpO, metricAj and
		// metricAp..metricAr are never rescaled.
		metricD = RecordStore.scale(metricD, widthScale);
		metricE = RecordStore.scale(metricE, heightScale);
		metricF3 = RecordStore.scale(metricF3, widthScale);
		metricG = RecordStore.scale(metricG, widthScale);
		metricH = RecordStore.scale(metricH, heightScale);
		metricI = RecordStore.scale(metricI, heightScale);
		metricJ = RecordStore.scale(metricJ, heightScale);
		metricK = RecordStore.scale(metricK, widthScale);
		metricL = RecordStore.scale(metricL, heightScale);
		metricM = RecordStore.scale(metricM, widthScale);
		metricN = RecordStore.scale(metricN, widthScale);
		metricO = RecordStore.scale(metricO, heightScale);
		metricP3 = RecordStore.scale(metricP3, heightScale);
		metricQ = RecordStore.scale(metricQ, heightScale);
		metricT = RecordStore.scale(metricT, widthScale);
		metricU = RecordStore.scale(metricU, heightScale);
		metricV = RecordStore.scale(metricV, widthScale);
		metricW = RecordStore.scale(metricW, heightScale);
		metricX= RecordStore.scale(metricX, heightScale);
		metricY= RecordStore.scale(metricY, widthScale);
		metricZ= RecordStore.scale(metricZ, widthScale);
		metricA= RecordStore.scale(metricA, heightScale);
		metricB= RecordStore.scale(metricB, heightScale);
		metricC= RecordStore.scale(metricC, heightScale);
		metricUpD= RecordStore.scale(metricUpD, heightScale);
		metricUpE= RecordStore.scale(metricUpE, heightScale);
		metricCu= RecordStore.scale(metricCu, widthScale);
		metricUpF= RecordStore.scale(metricUpF, heightScale);
		metricUpI= RecordStore.scale(metricUpI, heightScale);
		metricCv= RecordStore.scale(metricCv, heightScale);
		metricUpJ= RecordStore.scale(metricUpJ, heightScale);
		metricUpK= RecordStore.scale(metricUpK, heightScale);
		metricUpL= RecordStore.scale(metricUpL, heightScale);
		metricUpM= RecordStore.scale(metricUpM, heightScale);
		metricUpN= RecordStore.scale(metricUpN, heightScale);
		metricAb= RecordStore.scale(metricAb, widthScale);
		metricAc= RecordStore.scale(metricAc, heightScale);
		metricAd= RecordStore.scale(metricAd, heightScale);
		metricAe= RecordStore.scale(metricAe, widthScale);
		metricAf= RecordStore.scale(metricAf, heightScale);
		metricAg= RecordStore.scale(metricAg, widthScale);
		metricAh= RecordStore.scale(metricAh, heightScale);
		metricAi= RecordStore.scale(metricAi, widthScale);
		metricAt= RecordStore.scale(metricAt, widthScale);
		metricAu= RecordStore.scale(metricAu, heightScale);
		metricAv= RecordStore.scale(metricAv, heightScale);
		metricCw= RecordStore.scale(metricCw, heightScale);
		metricCx= RecordStore.scale(metricCx, heightScale);
		metricAw= RecordStore.scale(metricAw, heightScale);
		metricAx= RecordStore.scale(metricAx, heightScale);
		metricAy= RecordStore.scale(metricAy, heightScale);
		metricAz= RecordStore.scale(metricAz, heightScale);
		metricAA= RecordStore.scale(metricAA, widthScale);
		metricAk= RecordStore.scale(metricAk, heightScale);
		metricAl= RecordStore.scale(metricAl, heightScale);
		metricAm= RecordStore.scale(metricAm, heightScale);
		metricAn= RecordStore.scale(metricAn, heightScale);
		metricAo= RecordStore.scale(metricAo, heightScale);
		metricR= RecordStore.scale(metricR, heightScale);
		metricAs= RecordStore.scale(metricAs, heightScale);
		ScreenMetrics.marginX= RecordStore.scale(ScreenMetrics.marginX, widthScale);
		ScreenMetrics.paddingX= RecordStore.scale(ScreenMetrics.paddingX, widthScale);
		
	}

}
