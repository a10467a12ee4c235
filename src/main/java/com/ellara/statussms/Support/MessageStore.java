/*
 * Keeps a list of messages in messages.ser under the app's files folder. The list is read once
 * when the store is made and written back whole after each change. getInstance builds the store on
 * first use, and again if the files folder path changes, reading the file through Java
 * serialization. saveMessage appends a field-by-field copy, clearMessages cuts the tail, and
 * getMessages hands out a new list so callers cannot change the store's own. A missing or
 * unreadable file yields an empty list, and write failures are only logged.
 */
package com.ellara.statussms.Support;

import android.util.Log;

import com.ellara.statussms.Activities.ApplicationLoader;

import app.common.MessageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps the messages last loaded from the server in a file of the app, so they can be shown
 * offline. Pictures are not kept: a Bitmap can't be serialized.
 */
public class MessageStore {
    private static MessageStore instance;
    private final File file;
    private ArrayList<Object> messages;

    private MessageStore(File file) {
        this.file = file;
        this.messages = read();
    }

    /**
     * Needs ApplicationLoader.instance set first, so it only works once the Application has been
     * created.
     */
    public static MessageStore getInstance() {
        File file = new File(ApplicationLoader.instance.getFilesDir(), "messages.ser");
        if (instance == null || !instance.file.equals(file)) {
            instance = new MessageStore(file);
        }
        return instance;
    }

    public void saveMessage(MessageItem message) {
        // Only these seven fields reach the stored copy, so anything else the item carries is left
        // out.
        MessageItem copy = new MessageItem();
        copy.setKind(message.getKind());
        copy.setBody(message.getBody());
        copy.setSender(message.getSender());
        copy.setTitle(message.getTitle());
        copy.setTime(message.getTime());
        copy.setLikes(message.getLikes());
        copy.setLink(message.getLink());
        messages.add(copy);
        write();
    }

    public ArrayList<Object> getMessages() {
        return new ArrayList<>(messages);
    }

    /** Drops the stored messages from that index on; 0 empties the store. */
    public void clearMessages(int from) {
        // Example: with 5 stored, from = 3 removes indices 3 and 4, and from = 9 is capped to 5
        // and removes nothing. A negative from makes subList throw.
        messages.subList(Math.min(from, messages.size()), messages.size()).clear();
        write();
    }

    @SuppressWarnings("unchecked")
    private ArrayList<Object> read() {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast is unchecked, so the elements are whatever the file holds.
            return (ArrayList<Object>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e("MessageStore", "read >>" + e);
            return new ArrayList<>();
        }
    }

    private void write() {
        // Each write replaces the whole file with the current list, so the file matches memory
        // only after a write succeeds.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(messages);
        } catch (IOException e) {
            Log.e("MessageStore", "write >>" + e);
        }
    }
}
