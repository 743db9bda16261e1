/*
 * Holds a fixed array of Android application package names.
 */
package unnamed;

public final class KnownPackages {
    /**
     * One package name appears twice, so the array length is not the number of distinct packages.
     */
    public static final String[] PACKAGES = new String[]{"com.cydenex.mCamView", "com.cydenex.mCamView.zwave", "com.cydenex.mCamView2", "com.solid.Viewla", "com.zwaveEurope.zwave", "com.NESS.zwave", "com.swiid.SwiidCam.zwave", "com.innotel.innocamHome", "com.fermax.vida", "com.wisdomcity.zwave", "com.planex.CameraIppatsusensor", "com.planex.CameraIppatsu", "com.planex.CameraIppatsu2", "com.greutor.AGCamZ", "com.ABUS.App2CamZ", "com.globalview.GlobalViewZ", "com.ezset.delaney", "com.soild.ViewlaHD", "com.confio.ziControl", "com.marriott.DEXEL", "com.mationasia.SmartHomeLite", "com.daikin.SmartHomeLite", "com.prolink2u.mLiveView", "com.prolink2u.mLiveView", "com.yescam.YESCAM", "com.yescam.YesCamView", "com.yescam.YesCam.zwave", "com.lorexcorp.lorexping2", "com.lorexcorp.lorexping", "com.elkoep.ELKO", "com.eminent.EasyProView2", "com.confio.skyHome", "com.morocco.ingelec", "com.ThermoFloor.Heatit", "com.Toledo.Smartlock"};
}
