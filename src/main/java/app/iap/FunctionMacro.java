/*
 * Subclasses pass their function id up through the constructor and implement zzFW and zzP, which
 * maps a parameter map to a zzag.zza result.
 */
package app.iap;

import com.google.android.gms.internal.zzag;

import java.util.Map;

/**
 * Base of a tag manager function macro: a function id and the value it gives for its parameters.
 */
abstract class FunctionMacro {
    final String functionId;

    FunctionMacro(String functionId) {
        this.functionId = functionId;
    }

    public abstract boolean zzFW();

    public abstract zzag.zza zzP(Map<String, zzag.zza> parameters);
}
