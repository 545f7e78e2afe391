/*
 * The boxed Integer lets a user id that has not been read yet be null rather than zero.
 */
package jp.pelterio.photoprint2.data.repository;

/**
 * The user id and token that a TokenRepository holds, as getters (Kotlin callers read them as userId and
 * rawToken). The user id is null until the auth state has been read.
 */
public interface TokenValues {
    Integer getUserId();

    String getRawToken();
}
