package unnamed;

public class SelectionClearListener implements TextDialog.Callback {
    public final DropboxCalendarActions actions;

    public SelectionClearListener(DropboxCalendarActions dropboxCalendarActions) {
        this.actions = dropboxCalendarActions;
    }

    /**
     * The entered text is ignored. Each entry is removed from both the selected and visible sets
     * before the selection is cleared and the list redrawn.
     */
    @Override
    public void onResult(String str) {
        for (PlaybackFileList.PlaybackFileEntry playbackFileEntry : this.actions.calendar.networkReceiver.getEntries()) {
            this.actions.calendar.playbackState.selectedEntries.remove(playbackFileEntry);
            this.actions.calendar.playbackState.visibleEntries.remove(playbackFileEntry);
        }
        this.actions.calendar.networkReceiver.clearSelection();
        this.actions.calendar.networkReceiver.refresh();
        this.actions.calendar.calendarView.listView.getAdapter().notifyDataSetChanged();
    }
}
