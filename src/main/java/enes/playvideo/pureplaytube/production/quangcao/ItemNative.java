/*
 * InfoItem subclass that can sit in a list of extractor items while also carrying an Android View
 * and a loaded flag. The flag starts false and the view null, and both change only through their
 * setters.
 */
package enes.playvideo.pureplaytube.production.quangcao;

import android.view.View;

import org.schabi.newpipe.extractor.InfoItem;

public final class ItemNative extends InfoItem {

    private boolean nativeLoaded;
    private View view;


    public ItemNative(InfoType infoType, int serviceId, String url, String name) {
        super(infoType, serviceId, url, name);
    }

    public final boolean getNativeLoaded() {
        return this.nativeLoaded;
    }

    public final void setNativeLoaded(boolean nativeLoaded) {
        this.nativeLoaded = nativeLoaded;
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        this.view = view;
    }

}
