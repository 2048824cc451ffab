// Stand-in for the NetEase chat-room demo module's StorageType (vendor module, not served): the storage subdirectories.
package com.netease.nim.chatroom.test.im.util.storage;

public enum StorageType {
    TYPE_LOG("log");

    final String directory;

    StorageType(String directory) {
        this.directory = directory;
    }
}
