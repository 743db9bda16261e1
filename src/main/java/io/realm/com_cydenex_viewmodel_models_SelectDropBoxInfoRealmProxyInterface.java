package io.realm;

import com.cydenex.viewmodel.models.DropBoxInfo;

/** The realmGet$/realmSet$ accessors SelectDropBoxInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxyInterface {
    public DropBoxInfo realmGet$mDropBoxInfo();
    public void realmSet$mDropBoxInfo(DropBoxInfo value);
}
