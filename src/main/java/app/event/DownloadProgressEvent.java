package app.event;

/** Progress of one unit address-book download: its row, enterprise, percent, or the error that stopped it. */
public class DownloadProgressEvent {
    public int position;
    public String entId;
    public int progress;
    public String errorMessage;
}
