/*
 * Holds one key string as a constant; the private constructor leaves INSTANCE as the only object.
 */
package enes.playvideo.pureplaytube.production.remote;

public final class RemoteConstant {
    public static final RemoteConstant INSTANCE = new RemoteConstant();

    public static final String key_response = "key_response";
    private RemoteConstant(){}
}
