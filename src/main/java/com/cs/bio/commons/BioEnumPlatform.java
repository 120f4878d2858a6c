package com.cs.bio.commons;

/**
 * Names each platform value as an operating system and architecture pair, plus unknown.
 */
public enum BioEnumPlatform {
    unknown, windows_x86, windows_x64, windows_amd64, linux_x86, linux_x64, linux_amd64;

}
