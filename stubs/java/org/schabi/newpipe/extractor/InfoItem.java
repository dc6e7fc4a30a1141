package org.schabi.newpipe.extractor;

/**
 * Stand-in for NewPipe Extractor's InfoItem (the extractor is not served): an entry of a result
 * list, with only what the app uses.
 */
public abstract class InfoItem {
    /**
     * Nothing reads these fields; NewPipe Extractor's InfoItem has getters for them.
     */
    private final InfoType infoType;
    private final int serviceId;
    private final String url;
    private final String name;

    public InfoItem(InfoType infoType, int serviceId, String url, String name) {
        this.infoType = infoType;
        this.serviceId = serviceId;
        this.url = url;
        this.name = name;
    }

    public enum InfoType {
        STREAM, PLAYLIST, CHANNEL, COMMENT
    }
}
