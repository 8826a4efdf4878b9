package com.garrevio.whitelabel.progress;

import com.garrevio.whitelabel.WhitelabelApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide stack of progress messages, each kept under a tag. show(...) puts a message on top of
 * the stack (a tag already on it is moved to the top with its new message) and hide(tag) takes the
 * tag off wherever it is. The message on top is the one to display; null means nothing is in
 * progress. WhitelabelActivity shows it as a progress dialog while it is resumed.
 */
public class ProgressHandler {

    private final WhitelabelApp app;

    /**
     * Oldest first, so the last entry is the top of the stack.
     */
    private final ArrayList<Map.Entry<String, String>> entries = new ArrayList<>();

    private final Subject<String, String> progressSubject = new SerializedSubject<>(PublishSubject.<String>create());

    public ProgressHandler(WhitelabelApp app) {
        this.app = app;
    }

    /**
     * Shows the string resource messageRes under tag.
     */
    public void show(int messageRes, String tag) {
        show(app.getString(messageRes), tag);
    }

    /**
     * Shows message under tag. Emits the new top message.
     */
    public void show(String message, String tag) {
        String top;
        synchronized (entries) {
            removeTag(tag);
            entries.add(new java.util.AbstractMap.SimpleImmutableEntry<>(tag, message));
            top = topMessage();
        }
        progressSubject.onNext(top);
    }

    /**
     * Removes the message kept under tag. A tag that is not on the stack changes nothing and emits
     * nothing; otherwise the new top message is emitted, null once the stack is empty.
     */
    public void hide(String tag) {
        String top;
        synchronized (entries) {
            if (!removeTag(tag)) {
                return;
            }
            top = topMessage();
        }
        progressSubject.onNext(top);
    }

    /**
     * The message to display now, or null when nothing is in progress.
     */
    public String getProgress() {
        synchronized (entries) {
            return topMessage();
        }
    }

    /**
     * Emits the message to display after each change, null when the last one was hidden. Only
     * changes made after subscribing are emitted; getProgress gives the current one.
     */
    public Observable<String> observeProgress() {
        return progressSubject.asObservable();
    }

    private boolean removeTag(String tag) {
        boolean removed = false;
        for (Iterator<Map.Entry<String, String>> it = entries.iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (tag == null ? entry.getKey() == null : tag.equals(entry.getKey())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private String topMessage() {
        return entries.isEmpty() ? null : entries.get(entries.size() - 1).getValue();
    }
}
