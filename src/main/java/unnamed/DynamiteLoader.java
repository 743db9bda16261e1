package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

// The served policy types keep their shrunk names: zzb is the selection result (zzir the local
// version, zzis the remote one, zzit the choice), zza the versions source (zza(...) the remote
// version).
public final class DynamiteLoader implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String moduleId,
            DynamiteModule.VersionPolicy.zza versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzir = versions.getLocalVersion(context, moduleId);
        result.zzis = versions.zza(context, moduleId, true);
        // Selection is 0 when both versions are 0, and -1 when local is at least remote, so a tie
        // picks -1. For example, local 3 and remote 3 give -1, while local 0 and remote 2 give 1.
        if(result.zzir != 0 || result.zzis != 0) {
            int selection = 1;
            if(result.zzir >= result.zzis) {
                selection = -1;
            }

            result.zzit = selection;
        }
        else {
            result.zzit = 0;
        }

        return result;
    }
}
