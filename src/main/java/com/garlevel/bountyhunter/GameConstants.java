/*
 * Holds the game's shared numbers and assets as static fields: layout sizes, image wrappers,
 * animation pools, a particle system, fonts, label strings and a level table. Everything is set up
 * the first time the class loads, with static blocks and field initializers running top to bottom:
 * the design numbers and the particle system first, then the pools, most image wrappers, the
 * fonts, strings, the level table and a few more wrappers. applyScreenScale is the one later step.
 * Once screenWidth and screenHeight hold the real size, it derives a width percent and a height
 * percent, passes the height percent to ScreenLayout, sets selectedLevel, initializes HudLayout
 * and overwrites most layout fields with scaled values.
 */
package com.garlevel.bountyhunter;

import animation.AnimationPool;
import effects.ParticleSystem;
import layout.ScreenLayout;
import com.garlevel.util.Trajectory;

import com.garlevel.util.ImageWrapper;
import com.garlevel.util.PersistentStorage;

/**
 * Static layout values and image holders. The numbers in the static blocks are authored for a
 * 320x240 design screen, and applyScreenScale rewrites most of them in place for the real screen.
 */
public final class GameConstants
{

  /**
   * Design value 24 from the first static block; applyScreenScale rescales it with
   * heightScalePercent.
   */
  public static int gapSmall;
  /**
   * This class only reads it, as the numerator of widthScalePercent; it has no initializer, so it
   * stays 0 until assigned.
   */
  public static int screenWidth;
  /**
   * Read only as the numerator of heightScalePercent and, like screenWidth, has no initializer.
   */
  public static int screenHeight;
  /**
   * Design 75, scaled with widthScalePercent, which is 50 on a 480x320 screen.
   */
  public static int menuWidth;
  /**
   * Private; design 40, scaled with heightScalePercent.
   */
  private static int topMargin;
  /**
   * panelWidth (120) and bannerWidth (400) both follow widthScalePercent.
   */
  public static int panelWidth;
  public static int bannerWidth;
  /**
   * iconSize (30) and rowHeight (50) follow heightScalePercent.
   */
  public static int iconSize;
  public static int rowHeight;
  /**
   * buttonHeight (70) follows the height percent, borderWidth (5) the width percent.
   */
  public static int buttonHeight;
  public static int borderWidth;
  /**
   * Design 5 like borderWidth, but scaled by height, so on a 480x320 screen it gets 33 where
   * borderWidth gets 50.
   */
  public static int dotSize;
  /**
   * buttonGap (30) and smallGap (10) follow widthScalePercent.
   */
  public static int buttonGap;
  public static int smallGap;
  /**
   * itemHeight 20, labelHeight 70 and titleHeight 80 all follow heightScalePercent.
   */
  public static int itemHeight;
  public static int labelHeight;
  public static int titleHeight;
  /**
   * Design 60 and scaled by height, while hudHeight below also starts at 60 but is never rescaled.
   */
  public static int footerHeight;
  public static int hudHeight;
  /**
   * cardWidth 105 is scaled by width, cardHeight 100 by height.
   */
  public static int cardWidth;
  public static int cardHeight;
  /**
   * wideWidth 210 is scaled by width, wideHeight 100 by height.
   */
  public static int wideWidth;
  public static int wideHeight;
  /**
   * tileSize (50) and tileHeight (70) follow the height percent, while tileWidth (80) and tileGap
   * (30) follow the width percent.
   */
  public static int tileSize;
  public static int tileWidth;
  public static int tileGap;
  public static int tileHeight;
  /**
   * panelY 210, panelHeight 230, barY 190 and barHeight 160 are all scaled by height.
   */
  public static int panelY;
  public static int panelHeight;
  public static int barY;
  public static int barHeight;
  /**
   * Private; design 70, scaled by width.
   */
  private static int sideWidth;
  /**
   * Design 40, scaled by height.
   */
  public static int shadowOffset;
  /**
   * Not scaled; applyScreenScale copies GameEngine.getLevelValue(1) into it before rescaling
   * anything.
   */
  public static int selectedLevel;
  /**
   * Design -120, the one negative layout value, and left as it is on every screen.
   */
  public static int offscreenX;
  public static int marginX;
  /**
   * Private; design 240, scaled by height.
   */
  private static int maxRowWidth;
  public static int infoWidth;
  public static int infoHeight;
  /**
   * messageWidth 170 and messageHeight 150 follow heightScalePercent, as do infoHeight 200 and
   * scoreWidth 140.
   */
  public static int messageWidth;
  public static int messageHeight;
  public static int scoreWidth;
  public static int originX;
  /**
   * pointerRadius 50 and fontSize 18 follow the height percent, and timerWidth 60 the width
   * percent.
   */
  public static int pointerRadius;
  public static int fontSize;
  public static int timerWidth;
  /**
   * optionY and optionHeight are both 230 and both follow height.
   */
  public static int optionY;
  public static int optionHeight;
  /**
   * listWidth 280 and gridWidth 280 follow width, and listHeight 200 follows height.
   */
  public static int listWidth;
  public static int listHeight;
  public static int gridWidth;
  /**
   * lineWidth 2 follows height, stepSize 20 follows width.
   */
  public static int lineWidth;
  public static int stepSize;
  /**
   * stateNone (0) is left unscaled, while stateGame, stateMenu, statePause, stateOver and stateWin
   * (1, 2, 3, 4, 6) go through the same height scaling as the layout values.
   */
  public static int stateNone;
  public static int stateGame;
  public static int stateMenu;
  public static int statePause;
  public static int stateOver;
  public static int stateWin;
  public static int worldWidth;
  public static int worldHeight;
  public static int worldDepth;
  public static int frameCount;
  /**
   * Design 2, scaled by width.
   */
  public static int shakeAmount;
  /**
   * bulletSize 48 and bulletSpeed 89 follow heightScalePercent.
   */
  public static int bulletSize;
  public static int bulletSpeed;
  /**
   * Private pair, 115 by 127 at design size, both scaled by height.
   */
  private static int bossWidth;
  private static int bossHeight;
  public static int enemyWidth;
  public static int enemyHeight;
  /**
   * carWidth 177 and carHeight 201 follow the height percent, like enemyWidth 140 and enemyHeight
   * 156.
   */
  public static int carWidth;
  public static int carHeight;
  public static int jumpHeight;
  public static ParticleSystem particles;

  /**
   * All members are static, so an instance carries no state.
   */
  public GameConstants()
  {
  }

  /**
   * Scales the layout values from the 320x240 design resolution to the actual screen size.
   */
  public static void applyScreenScale()
  {
    // Integer percent by which the real size differs from the design size. A 480x320 screen gives
    // 100*(480-320)/320 = 50 and 100*(320-240)/240 = 33, with the fraction truncated. A smaller
    // screen gives a negative value; 240 wide gives -25. screenWidth and screenHeight must be set
    // first, because left at 0 they give -100.
    widthScalePercent = 100 * (screenWidth - designWidth) / designWidth;
    // Example for a 240x320 screen: width gives -25 and height gives 100 * (320 - 240) / 240 = 33.
    heightScalePercent = 100 * (screenHeight - designHeight) / designHeight;

    // selectedLevel gets its value only here; before this call it is 0.
    selectedLevel = GameEngine.getInstance().getLevelValue(1);
    // Gets the height percent computed just above, so ScreenLayout receives the value for the real
    // screen.
    ScreenLayout.setHeightScale(heightScalePercent);
    // Runs before any field below is rescaled, so any field of this class that it reads still
    // holds its design value.
    hud.HudLayout.initialize();

    // Every field below is read and overwritten in place, so a second call would apply the percent
    // to values already scaled. Call this once per start.
    groundY = PersistentStorage.getScaledValue(groundY, heightScalePercent);
    // groundY and bottomY come from field initializers further down, but the class is fully
    // initialized before this static method can run, so on the first call they hold 180 and 210.
    bottomY = PersistentStorage.getScaledValue(bottomY, heightScalePercent);
    buttonRowY = PersistentStorage.getScaledValue(buttonRowY, heightScalePercent);
    // buttonRowY and buttonRowHeight are declared after both static blocks, as 43 and 48, and like
    // groundY they hold those values when this first runs.
    buttonRowHeight = PersistentStorage.getScaledValue(buttonRowHeight, heightScalePercent);
    // The percent passed decides which axis a value follows, not its name. For example, marginX,
    // infoWidth and enemyWidth use heightScalePercent.
    gapSmall = PersistentStorage.getScaledValue(gapSmall, heightScalePercent);
    // On a 480x320 screen menuWidth is scaled with 50 here, whereas gapSmall just above was scaled
    // with 33.
    menuWidth = PersistentStorage.getScaledValue(menuWidth, widthScalePercent);
    topMargin = PersistentStorage.getScaledValue(topMargin, heightScalePercent);
    panelWidth = PersistentStorage.getScaledValue(panelWidth, widthScalePercent);
    bannerWidth = PersistentStorage.getScaledValue(bannerWidth, widthScalePercent);
    iconSize = PersistentStorage.getScaledValue(iconSize, heightScalePercent);
    rowHeight = PersistentStorage.getScaledValue(rowHeight, heightScalePercent);
    buttonHeight = PersistentStorage.getScaledValue(buttonHeight, heightScalePercent);
    borderWidth = PersistentStorage.getScaledValue(borderWidth, widthScalePercent);
    dotSize = PersistentStorage.getScaledValue(dotSize, heightScalePercent);
    buttonGap = PersistentStorage.getScaledValue(buttonGap, widthScalePercent);
    smallGap = PersistentStorage.getScaledValue(smallGap, widthScalePercent);
    itemHeight = PersistentStorage.getScaledValue(itemHeight, heightScalePercent);
    labelHeight = PersistentStorage.getScaledValue(labelHeight, heightScalePercent);
    titleHeight = PersistentStorage.getScaledValue(titleHeight, heightScalePercent);
    cardWidth = PersistentStorage.getScaledValue(cardWidth, widthScalePercent);
    cardHeight = PersistentStorage.getScaledValue(cardHeight, heightScalePercent);
    wideWidth = PersistentStorage.getScaledValue(wideWidth, widthScalePercent);
    wideHeight = PersistentStorage.getScaledValue(wideHeight, heightScalePercent);
    tileSize = PersistentStorage.getScaledValue(tileSize, heightScalePercent);
    tileWidth = PersistentStorage.getScaledValue(tileWidth, widthScalePercent);
    tileGap = PersistentStorage.getScaledValue(tileGap, widthScalePercent);
    tileHeight = PersistentStorage.getScaledValue(tileHeight, heightScalePercent);
    panelY = PersistentStorage.getScaledValue(panelY, heightScalePercent);
    panelHeight = PersistentStorage.getScaledValue(panelHeight, heightScalePercent);
    barY = PersistentStorage.getScaledValue(barY, heightScalePercent);
    barHeight = PersistentStorage.getScaledValue(barHeight, heightScalePercent);
    sideWidth = PersistentStorage.getScaledValue(sideWidth, widthScalePercent);
    shadowOffset = PersistentStorage.getScaledValue(shadowOffset, heightScalePercent);
    marginX = PersistentStorage.getScaledValue(marginX, heightScalePercent);
    maxRowWidth = PersistentStorage.getScaledValue(maxRowWidth, heightScalePercent);
    infoWidth = PersistentStorage.getScaledValue(infoWidth, heightScalePercent);
    infoHeight = PersistentStorage.getScaledValue(infoHeight, heightScalePercent);
    messageWidth = PersistentStorage.getScaledValue(messageWidth, heightScalePercent);
    messageHeight = PersistentStorage.getScaledValue(messageHeight, heightScalePercent);
    scoreWidth = PersistentStorage.getScaledValue(scoreWidth, heightScalePercent);
    // pointerRadius is scaled by height only, so on a 480x320 screen it gets the 33 percent, not
    // 50.
    pointerRadius = PersistentStorage.getScaledValue(pointerRadius, heightScalePercent);
    fontSize = PersistentStorage.getScaledValue(fontSize, heightScalePercent);
    timerWidth = PersistentStorage.getScaledValue(timerWidth, widthScalePercent);
    optionY = PersistentStorage.getScaledValue(optionY, heightScalePercent);
    optionHeight = PersistentStorage.getScaledValue(optionHeight, heightScalePercent);
    listWidth = PersistentStorage.getScaledValue(listWidth, widthScalePercent);
    listHeight = PersistentStorage.getScaledValue(listHeight, heightScalePercent);
    gridWidth = PersistentStorage.getScaledValue(gridWidth, widthScalePercent);
    lineWidth = PersistentStorage.getScaledValue(lineWidth, heightScalePercent);
    stepSize = PersistentStorage.getScaledValue(stepSize, widthScalePercent);
    shakeAmount = PersistentStorage.getScaledValue(shakeAmount, widthScalePercent);
    bulletSize = PersistentStorage.getScaledValue(bulletSize, heightScalePercent);
    bulletSpeed = PersistentStorage.getScaledValue(bulletSpeed, heightScalePercent);
    bossWidth = PersistentStorage.getScaledValue(bossWidth, heightScalePercent);
    bossHeight = PersistentStorage.getScaledValue(bossHeight, heightScalePercent);
    enemyWidth = PersistentStorage.getScaledValue(enemyWidth, heightScalePercent);
    enemyHeight = PersistentStorage.getScaledValue(enemyHeight, heightScalePercent);
    carWidth = PersistentStorage.getScaledValue(carWidth, heightScalePercent);
    carHeight = PersistentStorage.getScaledValue(carHeight, heightScalePercent);
    // jumpHeight follows widthScalePercent, so on a 480x320 screen it takes 50 rather than 33.
    jumpHeight = PersistentStorage.getScaledValue(jumpHeight, widthScalePercent);
    stateGame = PersistentStorage.getScaledValue(stateGame, heightScalePercent);
    stateMenu = PersistentStorage.getScaledValue(stateMenu, heightScalePercent);
    statePause = PersistentStorage.getScaledValue(statePause, heightScalePercent);
    stateOver = PersistentStorage.getScaledValue(stateOver, heightScalePercent);
    stateWin = PersistentStorage.getScaledValue(stateWin, heightScalePercent);
    // hudHeight, offscreenX, originX, the world sizes and stateNone are not passed to
    // getScaledValue anywhere in this method.
    footerHeight = PersistentStorage.getScaledValue(footerHeight, heightScalePercent);
    // Design 9, scaled by height, the last plain field before the trajectory speeds.
    frameCount = PersistentStorage.getScaledValue(frameCount, heightScalePercent);
    // The inner call stores the scaled horizontalSpeed first. maxHorizontalSpeed is then computed
    // from that scaled value, not from the unscaled one.
    Trajectory.maxHorizontalSpeed = PersistentStorage.getScaledValue(Trajectory.horizontalSpeed = PersistentStorage.getScaledValue(Trajectory.horizontalSpeed, widthScalePercent), widthScalePercent);
  }

  /**
   * Eight frame numbers that are never scaled; jumpFrames shares seven of them, with 24 in place
   * of 25 and in a different order.
   */
  public static int[] walkFrames = new int[]{
          37, 38, 39, 22, 25, 26, 34, 35
  };
  public static int[] jumpFrames = new int[]{
          22, 24, 26, 37, 38, 39, 34, 35
  };

  /**
   * Design-resolution values. Static initializers run in textual order, so this block runs before
   * groundY, bottomY, buttonRowY and the design size fields get their values; it reads none of them.
   */
  static
  {
    // Each assignment here replaces the int default 0 and is the value applyScreenScale later
    // reads as its input.
    gapSmall = 24;
    menuWidth = 75;
    topMargin = 40;

    panelWidth = 120;
    bannerWidth = 400;

    iconSize = 30;
    rowHeight = 50;

    buttonHeight = 70;
    borderWidth = 5;
    dotSize = 5;
    buttonGap = 30;
    smallGap = 10;
    itemHeight = 20;
    labelHeight = 70;
    titleHeight = 80;
    footerHeight = 60;
    // hudHeight is not passed through applyScreenScale and keeps this value on every screen.
    hudHeight = 60;
    cardWidth = 105;
    cardHeight = 100;
    wideWidth = 210;
    wideHeight = 100;
    tileSize = 50;
    tileWidth = 80;
    tileGap = 30;
    tileHeight = 70;
    panelY = 210;
    panelHeight = 230;
    barY = 190;
    barHeight = 160;
    sideWidth = 70;

    shadowOffset = 40;

    // offscreenX and originX are left out of scaling, so they hold these values at any resolution.
    offscreenX = -120;
    marginX = 50;
    maxRowWidth = 240;
    infoWidth = 240;
    infoHeight = 200;
    messageWidth = 170;
    messageHeight = 150;
    scoreWidth = 140;

    originX = 0;
    pointerRadius = 50;
    fontSize = 18;
    timerWidth = 60;
    optionY = 230;
    optionHeight = 230;
    listWidth = 280;
    listHeight = 200;
    gridWidth = 280;
    lineWidth = 2;
    stepSize = 20;

    stateNone = 0;
    stateGame = 1;
    stateMenu = 2;
    statePause = 3;
    stateOver = 4;
    stateWin = 6;
    // The world sizes are not scaled either; only screen-space values follow the screen size.
    worldWidth = 4266;
    worldHeight = 5688;
    worldDepth = 8532;
    frameCount = 9;
    shakeAmount = 2;

    bulletSize = 48;
    bulletSpeed = 89;
    bossWidth = 115;
    bossHeight = 127;

    enemyWidth = 140;
    enemyHeight = 156;
    carWidth = 177;
    carHeight = 201;
    jumpHeight = 200;

    // Created once when the class loads and shared through the static field.
    particles = new ParticleSystem();
  }

  /**
   * Four shared pools, also created at class load.
   */
  public static AnimationPool animationPoolA = new AnimationPool();
  public static AnimationPool animationPoolB = new AnimationPool();
  public static AnimationPool animationPoolC = new AnimationPool();
  public static AnimationPool animationPoolD = new AnimationPool();
  /**
   * Design values that applyScreenScale scales with heightScalePercent.
   */
  public static int groundY = 180;
  public static int bottomY = 210;

  /**
   * These wrapper fields are assigned in the second static block below, which runs after the
   * pools, groundY and bottomY are initialized.
   */
  public static ImageWrapper apponLogoImage;
  public static ImageWrapper digit0Image;
  public static ImageWrapper digit1Image;
  public static ImageWrapper digit2Image;
  public static ImageWrapper digit5Image;
  public static ImageWrapper digit6Image;
  public static ImageWrapper digit7Image;
  public static ImageWrapper digit8Image;

  public static ImageWrapper level1Wp1Image;
  public static ImageWrapper level1Wp2Image;
  public static ImageWrapper level1Wp3Image;

  public static ImageWrapper level2BushImage;
  public static ImageWrapper level2FenceImage;
  public static ImageWrapper level2Hut1Image;
  public static ImageWrapper level2Hut2Image;
  public static ImageWrapper level2House1Image;

  public static ImageWrapper level3House2Image;
  public static ImageWrapper level2House3Image;
  public static ImageWrapper level2WoodenTankImage;

  public static ImageWrapper level3BushImage;
  public static ImageWrapper level3CactusImage;
  public static ImageWrapper level3FenceImage;
  public static ImageWrapper level2House2Image;
  public static ImageWrapper level3RockImage;

  public static ImageWrapper level1Hut1Image;
  public static ImageWrapper level1Hut2Image;
  public static ImageWrapper level1Hut3Image;
  public static ImageWrapper level1MedalImage;

  public static ImageWrapper level2BoatHouseImage;
  public static ImageWrapper level1Junk1Image;
  public static ImageWrapper level1Junk2Image;

  public static ImageWrapper boardImage;
  public static ImageWrapper healthBarImage;



  public static ImageWrapper jumpButtonImage;
  public static ImageWrapper slideButtonImage;
  public static ImageWrapper pauseButtonImage;
  public static ImageWrapper dangerImage;

  public static ImageWrapper menuImage;
  public static ImageWrapper stripImage;
  public static ImageWrapper stripSmallImage;
  public static ImageWrapper exitIconImage;
  public static ImageWrapper soundIconImage;
  public static ImageWrapper soundOffIconImage;
  public static ImageWrapper playIconImage;
  public static ImageWrapper smallButtonImage;
  public static ImageWrapper smallButtonPressImage;
  public static ImageWrapper bigButtonImage;
  public static ImageWrapper bigButtonPressImage;
  public static ImageWrapper wantedPosterImage;
  public static ImageWrapper arrowLeftImage;
  public static ImageWrapper arrowLeftSelectedImage;
  public static ImageWrapper arrowRightImage;
  public static ImageWrapper arrowRightSelectedImage;
  public static ImageWrapper backIconImage;
  public static ImageWrapper nextIconImage;
  public static ImageWrapper homeIconImage;
  public static ImageWrapper replayIconImage;
  public static ImageWrapper starImage;
  public static ImageWrapper starDarkImage;
  public static ImageWrapper lockSmallImage;
  public static ImageWrapper lockBigImage;
  public static ImageWrapper killedImage;
  public static ImageWrapper hudImage;
  public static ImageWrapper hud1Image;
  public static ImageWrapper oilTankImage;
  public static ImageWrapper boxImage1;
  public static ImageWrapper boxImage2;
  public static ImageWrapper splashImage;

  /**
   * Runs after every initializer above it and before buttonRowY, the design size fields and the
   * strings are set; it reads none of them.
   */
  static
  {
    // Each wrapper takes a resource name and a byte argument that is 0 for every entry here.
    apponLogoImage = new ImageWrapper("appon_logo", (byte) 0);
    digit0Image = new ImageWrapper("0", (byte) 0);
    digit1Image = new ImageWrapper("1", (byte) 0);
    digit2Image = new ImageWrapper("2", (byte) 0);
    digit5Image = new ImageWrapper("5", (byte) 0);
    digit6Image = new ImageWrapper("6", (byte) 0);
    digit7Image = new ImageWrapper("7", (byte) 0);
    digit8Image = new ImageWrapper("8", (byte) 0);
    level1Wp1Image = new ImageWrapper("l_1_wp_1", (byte) 0);
    level1Wp2Image = new ImageWrapper("l_1_wp_2", (byte) 0);
    level1Wp3Image = new ImageWrapper("l_1_wp_3", (byte) 0);
    level2BushImage = new ImageWrapper("l_2_bush_2", (byte) 0);
    level2FenceImage = new ImageWrapper("l_2_fance_2", (byte) 0);
    level2Hut1Image = new ImageWrapper("l_2_ho_1", (byte) 0);
    level2Hut2Image = new ImageWrapper("l_2_ho_2", (byte) 0);
    level2House1Image = new ImageWrapper("l_2_house_1", (byte) 0);
    level3House2Image = new ImageWrapper("l_3_house_2", (byte) 0);
    level2House3Image = new ImageWrapper("l_2_house_3", (byte) 0);
    level2WoodenTankImage = new ImageWrapper("l_2_woodentank", (byte) 0);
    level3BushImage = new ImageWrapper("l_3_bush_1", (byte) 0);
    level3CactusImage = new ImageWrapper("l_3_cactus1", (byte) 0);
    level3FenceImage = new ImageWrapper("l_3_fance_1", (byte) 0);
    level2House2Image = new ImageWrapper("l_2_house_2", (byte) 0);
    level3RockImage = new ImageWrapper("l_3_rock_1", (byte) 0);
    level1Hut1Image = new ImageWrapper("l_1_ho_1", (byte) 0);
    level1Hut2Image = new ImageWrapper("l_1_ho_2", (byte) 0);
    level1Hut3Image = new ImageWrapper("l_1_ho_3", (byte) 0);
    level1MedalImage = new ImageWrapper("l_1_md_1", (byte) 0);
    level2BoatHouseImage = new ImageWrapper("l_2_bho_2", (byte) 0);
    level1Junk1Image = new ImageWrapper("l_1_jo_1", (byte) 0);
    level1Junk2Image = new ImageWrapper("l_1_jo_2", (byte) 0);
    boardImage = new ImageWrapper("board", (byte) 0);
    healthBarImage = new ImageWrapper("h6", (byte) 0);
    new ImageWrapper("top_left", (byte) 0);
    new ImageWrapper("left", (byte) 0);
    new ImageWrapper("top", (byte) 0);
    new ImageWrapper("middle", (byte) 0);
    jumpButtonImage = new ImageWrapper("jump", (byte) 0);
    slideButtonImage = new ImageWrapper("slide", (byte) 0);
    pauseButtonImage = new ImageWrapper("pause_button", (byte) 0);
    dangerImage = new ImageWrapper("danger", (byte) 0);
    menuImage = new ImageWrapper("menu", (byte) 0);
    stripImage = new ImageWrapper("strip", (byte) 0);
    stripSmallImage = new ImageWrapper("strip_s", (byte) 0);
    exitIconImage = new ImageWrapper("i_exit", (byte) 0);
    soundIconImage = new ImageWrapper("i_sound", (byte) 0);
    soundOffIconImage = new ImageWrapper("i_sound_off", (byte) 0);
    playIconImage = new ImageWrapper("i_play", (byte) 0);
    smallButtonImage = new ImageWrapper("button_s", (byte) 0);
    smallButtonPressImage = new ImageWrapper("button_s_press", (byte) 0);
    bigButtonImage = new ImageWrapper("big_button_s", (byte) 0);
    bigButtonPressImage = new ImageWrapper("big_button_s_press", (byte) 0);
    wantedPosterImage = new ImageWrapper("wanted_poster", (byte) 0);
    arrowLeftImage = new ImageWrapper("arrow_l", (byte) 0);
    arrowLeftSelectedImage = new ImageWrapper("arrow_l_selected", (byte) 0);
    arrowRightImage = new ImageWrapper("arrow_r", (byte) 0);
    arrowRightSelectedImage = new ImageWrapper("arrow_r_selected", (byte) 0);
    backIconImage = new ImageWrapper("i_back", (byte) 0);
    nextIconImage = new ImageWrapper("i_next", (byte) 0);
    homeIconImage = new ImageWrapper("i_home", (byte) 0);
    replayIconImage = new ImageWrapper("i_replay", (byte) 0);
    starImage = new ImageWrapper("star", (byte) 0);
    starDarkImage = new ImageWrapper("star_d", (byte) 0);
    lockSmallImage = new ImageWrapper("lock_small", (byte) 0);
    lockBigImage = new ImageWrapper("lock_big", (byte) 0);
    killedImage = new ImageWrapper("killed", (byte) 0);
    hudImage = new ImageWrapper("hud", (byte) 0);
    hud1Image = new ImageWrapper("hud1", (byte) 0);
    oilTankImage = new ImageWrapper("oiltank", (byte) 0);
    boxImage1 = new ImageWrapper("box1", (byte) 0);
    boxImage2 = new ImageWrapper("box2", (byte) 0);
    splashImage = new ImageWrapper("splash", (byte) 0);
  }

  /**
   * All five fonts start null, and nothing in this class assigns them.
   */
  public static gfx.BitmapFont fontTitle = null;
  public static gfx.BitmapFont fontSmall = null;
  public static gfx.BitmapFont fontMedium = null;
  public static gfx.BitmapFont fontLarge = null;
  public static gfx.BitmapFont fontHud = null;

  /**
   * Design values that applyScreenScale scales with heightScalePercent, like groundY and bottomY.
   */
  public static int buttonRowY = 43;
  public static int buttonRowHeight = 48;
  /**
   * These are the divisors of the scale percentages, so a 0 here would make applyScreenScale throw
   * ArithmeticException.
   */
  public static int designWidth = 320;
  public static int designHeight = 240;
  /**
   * Both stay 0, the int default, until applyScreenScale runs. widthScalePercent is read only
   * inside this class.
   */
  private static int widthScalePercent;
  public static int heightScalePercent;

  /**
   * All null until assigned; initUi builds its Commands, alerts and form from these.
   */
  public static String  textP = null,  textQ = null,   textR = null,   alertTitle = null,
              alertMessage = null, moreGamesLabel = null, laterLabel = null,
              rateNowLabel = null, storeErrorTitle = null,
              storeErrorMessage = null, formLabel = null,  formText = null;

  /**
   * Created at class load, after the label strings have been set to null.
   */
  public static levels.LevelTable levelTable = new levels.LevelTable();

  /**
   * Initialized in declaration order right after levelTable, unlike the wrappers assigned in the
   * static block.
   */
  public static ImageWrapper hud2Image = new ImageWrapper("hud2", (byte)0), hud3Image = new ImageWrapper("hud3", (byte)0);

  /**
   * Declared final, unlike the other wrappers, so these four references cannot be reassigned.
   */
  public static final ImageWrapper facebookLikeImage = new ImageWrapper("APPON_Facbook_like", (byte)0),
        cancelImage = new ImageWrapper("cancel", (byte)0), fbLikeImage = new ImageWrapper("Fb_like", (byte)0),
        cancelSelectionImage = new ImageWrapper("cancel_slection", (byte)0);

  public static ImageWrapper giftBox1Image = new ImageWrapper("giftbox1", (byte)0),
        giftBox2Image = new ImageWrapper("giftbox2", (byte)0);

  /**
   * The last initializers to run at class load, creating four more wrappers.
   */
  public static ImageWrapper  langEnImage = new ImageWrapper("en", (byte)0),   langThaiImage = new ImageWrapper("thai", (byte)0),
                  langSpainImage = new ImageWrapper("spain", (byte)0),   langRuImage = new ImageWrapper("ru", (byte)0);
}
