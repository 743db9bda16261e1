package unnamed;

public class SelectionClearListener implements DropboxDeleteRequest.Callback {
    public final DropboxCalendarActions actions;

    public SelectionClearListener(DropboxCalendarActions dropboxCalendarActions) {
        this.actions = dropboxCalendarActions;
    }

    /**
     * The answer is ignored. Each deleted file is removed from the folder's and the day's lists
     * before the selection is cleared and the list redrawn.
     */
    @Override
    public void onResult(String str) {
        for (DropboxConfig.FileItem playbackFileEntry : this.actions.calendar.fileListViewModel.getSelectedFiles()) {
            this.actions.calendar.playbackState.allFiles.remove(playbackFileEntry);
            this.actions.calendar.playbackState.shownFiles.remove(playbackFileEntry);
        }
        this.actions.calendar.fileListViewModel.clearSelections();
        this.actions.calendar.fileListViewModel.updateHasSelection();
        this.actions.calendar.binding.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
