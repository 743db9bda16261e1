package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoader implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId,
            DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versions.getLocalVersion(context, moduleId);
        result.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
        // Selection is 0 when both versions are 0, and -1 when local is at least remote, so a tie
        // picks -1. For example, local 3 and remote 3 give -1, while local 0 and remote 2 give 1.
        if(result.localVersion != 0 || result.remoteVersion != 0) {
            int selection = 1;
            if(result.localVersion >= result.remoteVersion) {
                selection = -1;
            }

            result.selection = selection;
        }
        else {
            result.selection = 0;
        }

        return result;
    }
}
