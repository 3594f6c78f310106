package com.intellij.ide.consent;

import com.intellij.data.settings.DialogSettings;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.consent.ConfigEntry;
import com.intellij.ide.remote.NotificationActionRef;
import com.intellij.ide.remote.NotificationGroupRef;
import com.intellij.ide.remote.NotificationSource;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import com.jetbrains.codeWithMe.model.ModelAccessor;
import com.jetbrains.data.holder.ResultHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class NotificationUtil {

    private static ConfigEntry[] sessionState;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Decodes the two encoded blobs into the string table; each chunk is prefixed by its length.
    static {
        String[] values = new String[21];
        int count = 0;
        setSessionState(null);
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u000b';
        int position = -1;
        int blobKey = 62;
        boolean lastBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0:
                        salt = 65;
                        break;
                    case 1:
                        salt = 126;
                        break;
                    case 2:
                        salt = 55;
                        break;
                    case 3:
                        salt = 125;
                        break;
                    case 4:
                        salt = 50;
                        break;
                    case 5:
                        salt = 71;
                        break;
                    default:
                        salt = 71;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (blobKey ^ salt));
                index++;
            } while (index < chars.length);
            values[count++] = new String(chars).intern();
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            chunkLength = '\u0018';
            position = -1;
            blobKey = 96;
            lastBlob = true;
        }
        encryptedStrings = values;
        decryptedStrings = new String[21];
    }

    public static void applyFocusTraversalKeys(short k, int key, char e, JTextArea area) {
        try {
            long v = (long) k << 48 | (long) key << 32 >>> 16 | (long) e << 48 >>> 48;
            Object[] forwardArgs = ModelAccessor.pack(KeyStroke.getKeyStroke(decrypt(263581770 + 16049,
                    263581770 + 28429, (int) v)));
            area.setFocusTraversalKeys(0, (Set) invoke(null, forwardArgs, -7585901818132158954L, v));
            Object[] backwardArgs = ModelAccessor.pack(KeyStroke.getKeyStroke(decrypt(263581770 + 16048,
                    -263581770 - 25087, (int) v)));
            area.setFocusTraversalKeys(1, (Set) invoke(null, backwardArgs, -7585901818132158954L, v));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void showNotification(@NlsContexts.NotificationTitle String t, @NlsContexts.NotificationContent String c, long e, NotificationType type) {
        try {
            long parseKey = e ^ 0x3c0c609234aeL;
            long postKey = e ^ 0x43afa5c6c5L;
            long groupKey = e ^ 0x26e2a2f93666L;
            long titleKey = e ^ 0x131d9a802463L;
            int titleHigh = (int) (titleKey >>> 48);
            int titleMiddle = (int) (titleKey << 16 >>> 32);
            int titleLow = (int) (titleKey << 48 >>> 48);
            long contentKey = e ^ 0x3d01467ae078L;
            long typeKey = e ^ 0x47e6bb99d89eL;
            ConfigEntry[] state = getSessionState();
            NotificationSource source = (NotificationSource) invoke(null, ModelAccessor.pack(parseKey, t, c),
                    2997775506495817045L, e);
            Object[] groupArgs;
            if (e <= 0L) {
                groupArgs = state;
            } else {
                if (state == null && source == null) {
                    // Nothing could be parsed: post the plain title and content.
                    invoke(null, ModelAccessor.pack(t, c, type,
                            (Function<Notification, Notification>) notification -> notification, postKey),
                            3043102184794755276L, e);
                    return;
                }
                groupArgs = ModelAccessor.pack(groupKey);
            }
            NotificationGroupRef group = (NotificationGroupRef) invoke(source, groupArgs, 2998500588011720764L, e);
            String title = (String) invoke(source, ModelAccessor.pack((short) titleHigh, titleMiddle, (char) titleLow),
                    2998587496284501518L, e);
            String content = (String) invoke(source, ModelAccessor.pack(contentKey), 2998656221154047416L, e);
            NotificationType notificationType;
            if (e < 0L) {
                notificationType = (NotificationType) invoke(group, state, 2998714023687124135L, e);
            } else if (state == null && group == null) {
                notificationType = type;
            } else {
                notificationType = (NotificationType) invoke(group, ModelAccessor.pack(typeKey),
                        2998714023687124135L, e);
            }
            invoke(null, ModelAccessor.pack(title, content, notificationType,
                    (Function<Notification, Notification>) notification -> {
                try {
                    long actionKey = 81430257153836L;
                    long actionsKey = actionKey ^ 0x27a89366baa9L;
                    int actionsHigh = (int) (actionsKey >>> 48);
                    int actionsMiddle = (int) (actionsKey << 16 >>> 32);
                    int actionsLow = (int) (actionsKey << 48 >>> 48);
                    long toActionKey = actionKey ^ 0x473924f1a6aL;
                    ConfigEntry[] currentState = getSessionState();
                    Object actions = invoke(source, ModelAccessor.pack((short) actionsHigh, actionsMiddle,
                            (char) actionsLow), 3822917954622088413L, actionKey);
                    Iterator iterator = (Iterator) invoke(actions, ModelAccessor.emptyArgs(), 3923736512825023957L,
                            actionKey);
                    while ((Boolean) invoke(iterator, ModelAccessor.emptyArgs(), 3925356308941913648L, actionKey)) {
                        NotificationActionRef actionRef = (NotificationActionRef) invoke(iterator,
                                ModelAccessor.emptyArgs(), 3925530119895118187L, actionKey);
                        NotificationAction action = (NotificationAction) invoke(actionRef,
                                ModelAccessor.pack(toActionKey), 3823066244901822803L, actionKey);
                        Notification result = notification.addAction(action);
                        if (currentState != null) {
                            return result;
                        }
                    }
                    return notification;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, postKey), 3043102184794755276L, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static NotificationSource parseNotification(@NlsContexts.NotificationTitle long e, @NlsContexts.NotificationTitle String t, String c) {
        ConfigEntry[] state = getSessionState();
        try {
            Element element = JDOMUtil.load(c);
            if (decrypt(-1358671620 + -(char) -21590, 1358671620 + (char) -17620, (int) e).equals(element.getName())) {
                Namespace namespace = element.getNamespace();
                String firstText = element.getChildText(decrypt(-1358671620 + -(char) -21591, 1358671620 + (char) -17234,
                        (int) e), namespace);
                String secondText = firstText;
                if (state == null) {
                    if (firstText == null) {
                        return null;
                    }
                    secondText = element.getChildText(decrypt(-1358671620 + -(char) -21592, 1358671620 + (char) -23505,
                            (int) e), namespace);
                }
                String groupText = element.getChildText(decrypt(-1358671620 + -(char) -21593,
                        -1358671620 + -(char) -19956, (int) e), namespace);
                NotificationGroupRef group;
                boolean matches = decrypt(-1358671620 + -(char) -21594, -1358671620 - 25836, (int) e).equals(groupText);
                if (state != null) {
                    if (matches) {
                        ModelAccessor.resolveField(2103525238037469191L, e).get(null);
                    }
                    group = null;
                } else if (e <= 0L) {
                    if (matches) {
                        group = (NotificationGroupRef) ModelAccessor.resolveField(2103555465853405717L, e).get(null);
                    } else if (decrypt(-1358671620 + -(char) -21596, 1358671620 + 24698, (int) e).equals(groupText)) {
                        group = (NotificationGroupRef) ModelAccessor.resolveField(2103525238037469191L, e).get(null);
                    } else {
                        group = null;
                    }
                } else if (matches) {
                    group = (NotificationGroupRef) ModelAccessor.resolveField(2103659738996107592L, e).get(null);
                } else if (decrypt(-1358671620 + -(char) -21595, -1358671620 + -(char) -29011, (int) e).equals(groupText)) {
                    group = (NotificationGroupRef) ModelAccessor.resolveField(2103555465853405717L, e).get(null);
                } else if (decrypt(-1358671620 + -(char) -21596, 1358671620 + 24698, (int) e).equals(groupText)) {
                    group = (NotificationGroupRef) ModelAccessor.resolveField(2103525238037469191L, e).get(null);
                } else {
                    group = null;
                }
                Element actionsElement = element.getChild(decrypt(-1358671620 + -(char) -21597, 1358671620 + (char) -18782,
                        (int) e), namespace);
                List actions;
                if (e < 0L) {
                    actions = (List) (Object) actionsElement;
                } else if (actionsElement == null) {
                    actions = (List) invoke(null, ModelAccessor.emptyArgs(), 2212291858081346216L, e);
                } else {
                    actions = new ArrayList<>();
                    List children = actionsElement.getChildren(decrypt(-1358671620 + -(char) -21598, -1358671620 - 25656,
                            (int) e), namespace);
                    Iterator iterator = (Iterator) invoke(children, ModelAccessor.emptyArgs(), 2181640808084383883L, e);
                    while (true) {
                        if (!(Boolean) invoke(iterator, ModelAccessor.emptyArgs(), 2181427508411569676L, e)) {
                            if (state != null && e > 0L) {
                                actions = (List) invoke(null, ModelAccessor.emptyArgs(), 2212291858081346216L, e);
                            } else if (e == 0L) {
                                actions = (List) (Object) state;
                            }
                            break;
                        }
                        Element actionElement = (Element) invoke(iterator, ModelAccessor.emptyArgs(), 2181464988374325591L, e);
                        String value = actionElement.getChildText(decrypt(-1358671620 + -(char) -21599,
                                1358671620 + 27244, (int) e), namespace);
                        if (state != null) {
                            break;
                        }
                        if (value != null) {
                            String description = actionElement.getChildText(decrypt(-1358671620 + -(char) -21600,
                                    -1358671620 + -(char) -26517, (int) e), namespace);
                            if (description != null) {
                                invoke(actions, ModelAccessor.pack(new TextPair(value, description)),
                                        2215668822420984314L, e);
                            }
                        }
                    }
                }
                return new NotificationRecord(group, secondText, t, firstText, actions);
            }
            return null;
        } catch (Throwable ignore) {
            return null;
        }
    }

    public static void showInProductDialog(DialogSettings settings, NotificationSource source, long e) {
        try {
            long enabledKey = e ^ 0x3a5927fcfe4dL;
            int enabledHigh = (int) (enabledKey >>> 48);
            int enabledMiddle = (int) (enabledKey << 16 >>> 32);
            int enabledLow = (int) (enabledKey << 48 >>> 48);
            long levelKey = e ^ 0x23bcaf9870c1L;
            long titleKey = e ^ 0x6b6c393bca9fL;
            int titleHigh = (int) (titleKey >>> 48);
            int titleMiddle = (int) (titleKey << 16 >>> 32);
            int titleLow = (int) (titleKey << 48 >>> 48);
            long contentKey = e ^ 0x4570e5c10e84L;
            long groupKey = e ^ 0x5e930142d89aL;
            long typeKey = e ^ 0x3f9718223662L;
            long postKey = e ^ 0x78320c1e2839L;
            ConfigEntry[] state = getSessionState();
            int level = ((Boolean) invoke(settings, ModelAccessor.pack((short) enabledHigh, enabledMiddle,
                    (char) enabledLow), -4084747991797873832L, e)) ? 1 : 0;
            Object[] titleArgs;
            if (state == null && level != 0 && e <= 0L) {
                titleArgs = state;
            } else {
                if (state != null || level != 0) {
                    if (state == null) {
                        level = (Integer) invoke(source, ModelAccessor.pack(levelKey), -4080013827951413019L, e);
                    }
                    boolean show;
                    if (e >= 0L) {
                        show = level >= 0 && InProductNotificationDialog.enabled();
                    } else {
                        show = level != 0;
                    }
                    if (show) {
                        Application application = ApplicationManager.getApplication();
                        invoke(application, ModelAccessor.pack((Runnable) () -> {
                            try {
                                long dialogKey = 86245980249667L;
                                int count = (Integer) invoke(source, ModelAccessor.pack(dialogKey ^ 0x35bf8949abc0L),
                                        2045187325785793508L, dialogKey);
                                long time = (Long) invoke(null, ModelAccessor.emptyArgs(), 2292169674657250495L,
                                        dialogKey);
                                InProductNotificationDialog dialog = new InProductNotificationDialog(null, count, time);
                                dialog.show();
                                dialog.handleAction();
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        }, ModalityState.nonModal()), -4260714212681032517L, e);
                        if (state == null) {
                            return;
                        }
                    }
                }
                titleArgs = ModelAccessor.pack((short) titleHigh, titleMiddle, (char) titleLow);
            }
            Object title = invoke(source, titleArgs, -4079866531611354894L, e);
            Object content = invoke(source, ModelAccessor.pack(contentKey), -4079938539849180348L, e);
            Object group = invoke(source, ModelAccessor.pack(groupKey), -4080076457395159360L, e);
            Object type = invoke(group, ModelAccessor.pack(typeKey), -4079721445551138213L, e);
            invoke(null, ModelAccessor.pack(title, content, type,
                    (Function<Notification, Notification>) notification -> {
                try {
                    long actionKey = 87514068123890L;
                    long actionsKey = actionKey ^ 0x2230121a0d77L;
                    int actionsHigh = (int) (actionsKey >>> 48);
                    int actionsMiddle = (int) (actionsKey << 16 >>> 32);
                    int actionsLow = (int) (actionsKey << 48 >>> 48);
                    long toActionKey = actionKey ^ 0x1eb1333adb4L;
                    ConfigEntry[] currentState = getSessionState();
                    Object actions = invoke(source, ModelAccessor.pack((short) actionsHigh, actionsMiddle,
                            (char) actionsLow), -9019656478754417917L, actionKey);
                    Iterator iterator = (Iterator) invoke(actions, ModelAccessor.emptyArgs(), -9102359747132724725L,
                            actionKey);
                    while ((Boolean) invoke(iterator, ModelAccessor.emptyArgs(), -9104115314279413266L, actionKey)) {
                        NotificationActionRef actionRef = (NotificationActionRef) invoke(iterator,
                                ModelAccessor.emptyArgs(), -9105067605100771659L, actionKey);
                        NotificationAction action = (NotificationAction) invoke(actionRef,
                                ModelAccessor.pack(toActionKey), -9020631000298531187L, actionKey);
                        Notification result = notification.addAction(action);
                        if (currentState != null) {
                            return result;
                        }
                    }
                    return notification;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, postKey), -4267374906740310480L, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void postNotification(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String description, NotificationType type, Function f, long e) {
        try {
            Object[] args = ModelAccessor.pack(e ^ 0x419ea9cf4965L, (ApplicationListener) application -> {
                try {
                    long listenerKey = 33988258502863L;
                    long expireKey = listenerKey ^ 0x696fe47242bbL;
                    long notificationKey = listenerKey ^ 0x123188967b1eL;
                    int notificationHigh = (int) (notificationKey >>> 48);
                    int notificationMiddle = (int) (notificationKey << 16 >>> 32);
                    int notificationLow = (int) (notificationKey << 48 >>> 48);
                    // Expire earlier notifications with the same type, title and content.
                    Object[] expireArgs = ModelAccessor.pack((Predicate<Notification>) notification -> {
                        try {
                            long compareKey = 49365244012043L;
                            ConfigEntry[] current = getSessionState();
                            boolean matches = (Boolean) invoke(null, ModelAccessor.pack(type, notification.getType()),
                                    7475950561050815284L, compareKey);
                            if (current != null) {
                                return matches;
                            }
                            if (matches) {
                                matches = (Boolean) invoke(null, ModelAccessor.pack(title, notification.getTitle()),
                                        7475950561050815284L, compareKey);
                            }
                            if (matches) {
                                matches = (Boolean) invoke(null, ModelAccessor.pack(description,
                                        notification.getContent()), 7475950561050815284L, compareKey);
                            }
                            return matches;
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }, expireKey);
                    invoke(null, expireArgs, 1940155415788826665L, listenerKey);
                    Object[] buildArgs = ModelAccessor.pack(new ExpiringNotification(title, (short) notificationHigh,
                            notificationMiddle, description, type, (char) notificationLow));
                    Object built = invoke(f, buildArgs, 1836506263321441645L, listenerKey);
                    Notifications.Bus.notify((Notification) built);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            invoke(null, args, -1377561735772912135L, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void expireNotifications(Predicate predicate, long e) {
        try {
            ConfigEntry[] state = getSessionState();
            ExpiringNotification[] notifications = NotificationsManager.getNotificationsManager()
                    .getNotificationsOfType(ExpiringNotification.class, null);
            int length = notifications.length;
            int i = 0;
            while (i < length) {
                ExpiringNotification notification = notifications[i];
                if (e >= 0L && state == null) {
                    if ((Boolean) invoke(predicate, ModelAccessor.pack(notification), 6618218640115721038L, e)) {
                        notification.expire();
                    }
                    i++;
                }
                if (state != null) {
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void addNotificationListener(Consumer selectionListener, long e, Runnable postTransitionListener) {
        try {
            Object[] args = ModelAccessor.pack(e ^ 0x6cad833c4d47L,
                    new ListenerAdapter(selectionListener, postTransitionListener));
            invoke(null, args, -1674274917569871397L, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void runWhenAppReady(@NotNull long e, @NotNull ApplicationListener listener) {
        try {
            ConfigEntry[] state = getSessionState();
            if (e <= 0L) {
                return;
            }
            if (state == null && listener == null) {
                invoke(null, ModelAccessor.pack(0), -6468225230931485374L, e);
            }
            SwingUtilities.invokeLater(() -> {
                try {
                    long readyKey = 71216571459596L;
                    long retryKey = readyKey ^ 0x5f2e5ffaac63L;
                    long disposedKey = readyKey ^ 0x62c8e95ca47aL;
                    ConfigEntry[] current = getSessionState();
                    Application app = ApplicationManager.getApplication();
                    if (current != null || app == null || !LoadingState.APP_READY.isOccurred()) {
                        // Not ready yet: try again later, sooner once the application exists.
                        Object[] retryArgs = ModelAccessor.pack(app == null ? 3000L : 100L, (Runnable) () -> {
                            try {
                                long rescheduleKey = 60803834584090L;
                                invoke(null, ModelAccessor.pack(rescheduleKey ^ 0x5693c8f2b804L, listener),
                                        2125978209914205336L, rescheduleKey);
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        }, retryKey);
                        invoke(null, retryArgs, -6185430028475016005L, readyKey);
                        if (current == null) {
                            return;
                        }
                    }
                    if (app.isDisposed()) {
                        invoke(listener, ModelAccessor.pack(disposedKey), -6185503610943047911L, readyKey);
                        if (current == null) {
                            return;
                        }
                    }
                    invoke(listener, ModelAccessor.pack(app), -6206528032232571263L, readyKey);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void executeWhenAppReady(@NotNull long e, @NotNull Runnable r) {
        try {
            if (e >= 0L && r == null) {
                invoke(null, ModelAccessor.pack(1), -522674042266172479L, e);
            }
            LoadingState state = LoadingState.APP_READY;
            if (e < 0L) {
                return;
            }
            if (state.isOccurred()) {
                Application application = ApplicationManager.getApplication();
                if (e <= 0L) {
                    return;
                }
                if (application != null) {
                    ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
                    invoke(appExecutorService, ModelAccessor.pack(r), -335505953421893443L, e);
                    return;
                }
            }
            ScheduledExecutorService appScheduledExecutorService = AppExecutorUtil.getAppScheduledExecutorService();
            Object[] args = ModelAccessor.pack((Runnable) () -> {
                try {
                    long retryKey = 140142375076605L;
                    invoke(null, ModelAccessor.pack(retryKey ^ 0x377c380cf860L, r), 61117653340480135L, retryKey);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, 3000L, TimeUnit.MILLISECONDS);
            invoke(appScheduledExecutorService, args, -292239911652859832L, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void runWhenAppStarted(@NotNull long e, @NotNull Runnable r) {
        try {
            long retryKey = e ^ 0x13d53b7cbf0dL;
            if (r == null) {
                invoke(null, ModelAccessor.pack(2), -5097984012170886594L, e);
            }
            LoadingState state = LoadingState.APP_READY;
            if (e < 0L) {
                return;
            }
            Application application = null;
            if (state.isOccurred()) {
                application = ApplicationManager.getApplication();
            }
            if (application != null) {
                if (e > 0L && application.isDisposed()) {
                    r.run();
                    return;
                }
                application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new LifecycleObserver(r));
                return;
            }
            Object[] args = ModelAccessor.pack(3000L, (Runnable) () -> {
                try {
                    long rescheduleKey = 23212396258763L;
                    invoke(null, ModelAccessor.pack(rescheduleKey ^ 0x19228c559ea9L, r), 2647273587456330097L,
                            rescheduleKey);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, retryKey);
            invoke(null, args, -5096178316764753963L, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean runOnUiThreadNonModal(Runnable r, long e) {
        try {
            Object[] args = ModelAccessor.pack(r, e ^ 0x92484c7396bL, ModalityState.nonModal());
            return (Boolean) invoke(null, args, 3131602540790309678L, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean runOnUiThread(Runnable r, @NotNull long e, @NotNull ModalityState mst) {
        try {
            long holderKey = e ^ 0x617236662e25L;
            int holderHigh = (int) (holderKey >>> 48);
            int holderMiddle = (int) (holderKey << 16 >>> 32);
            int holderLow = (int) (holderKey << 48 >>> 48);
            long readKey = e ^ 0x6807cf0396d0L;
            if (mst == null) {
                invoke(null, ModelAccessor.pack(3), 1292830650284878479L, e);
            }
            ResultHolder result = new ResultHolder<>(Boolean.TRUE, (short) holderHigh, holderMiddle, (char) holderLow);
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long updateKey = 13096898069753L;
                    long falseKey = updateKey ^ 0x2033f6d106b0L;
                    ConfigEntry[] current = getSessionState();
                    Application application = ApplicationManager.getApplication();
                    if (application != null && !ModalityState.current().accepts(mst)) {
                        invoke(result, ModelAccessor.pack(Boolean.FALSE, falseKey), 503336816082202080L, updateKey);
                        if (current == null) {
                            return;
                        }
                    }
                    r.run();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            return (Boolean) invoke(result, ModelAccessor.pack(readKey), 1285549318207094763L, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void throwFormattedError(int i) {
        long key = 16559286584695L;
        String template = decrypt(2107343460 - (char) -15574, 2107343460 - (char) -10665, (int) key);
        Object[] messageArguments = new Object[3];
        if (i == 3) {
            messageArguments[0] = decrypt(2107343460 - (char) -15572, 2107343460 - (char) -8647, (int) key);
        } else {
            messageArguments[0] = decrypt(2107343460 - (char) -15573, -2107343460 - -(char) -2747, (int) key);
        }
        messageArguments[1] = decrypt(2107343460 - (char) -15555, 2107343460 - (char) -17383, (int) key);
        switch (i) {
            case 1:
                messageArguments[2] = decrypt(2107343460 - (char) -15553, 2107343460 - (char) -17176, (int) key);
                break;
            case 2:
                messageArguments[2] = decrypt(2107343460 - (char) -15552, -2107343460 - -(char) -6637, (int) key);
                break;
            case 3:
                messageArguments[2] = decrypt(2107343460 - (char) -15551, -2107343460 - -(char) -4965, (int) key);
                break;
            default:
                messageArguments[2] = decrypt(2107343460 - (char) -15554, 2107343460 - (char) -24501, (int) key);
                break;
        }
        throw new IllegalArgumentException(String.format(template, messageArguments));
    }

    public static void setSessionState(ConfigEntry[] state) {
        sessionState = state;
    }

    public static ConfigEntry[] getSessionState() {
        return sessionState;
    }

    // Resolves the method for the id and key, calls it and rethrows what the target threw.
    private static Object invoke(Object target, Object[] args, long methodId, long key) throws Throwable {
        Method method = ModelAccessor.resolveMethod(methodId, key);
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // Decodes the table entry selected by index and key once and caches it.
    private static String decrypt(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffba40) & 0xffff;
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 150; break;
                case 1: shift = 201; break;
                case 2: shift = 34; break;
                case 3: shift = 75; break;
                case 4: shift = 122; break;
                case 5: shift = 48; break;
                case 6: shift = 173; break;
                case 7: shift = 195; break;
                case 8: shift = 30; break;
                case 9: shift = 228; break;
                case 10: shift = 148; break;
                case 11: shift = 123; break;
                case 12: shift = 241; break;
                case 13: shift = 229; break;
                case 14: shift = 14; break;
                case 15: shift = 77; break;
                case 16: shift = 104; break;
                case 17: shift = 189; break;
                case 18: shift = 96; break;
                case 19: shift = 242; break;
                case 20: shift = 8; break;
                case 21: shift = 100; break;
                case 22: shift = 164; break;
                case 23: shift = 227; break;
                case 24: shift = 236; break;
                case 25: shift = 110; break;
                case 26: shift = 131; break;
                case 27: shift = 39; break;
                case 28: shift = 89; break;
                case 29: shift = 251; break;
                case 30: shift = 155; break;
                case 31: shift = 192; break;
                case 32: shift = 19; break;
                case 33: shift = 15; break;
                case 34: shift = 152; break;
                case 35: shift = 27; break;
                case 36: shift = 76; break;
                case 37: shift = 12; break;
                case 38: shift = 142; break;
                case 39: shift = 221; break;
                case 40: shift = 107; break;
                case 41: shift = 140; break;
                case 42: shift = 162; break;
                case 43: shift = 144; break;
                case 44: shift = 196; break;
                case 45: shift = 185; break;
                case 46: shift = 25; break;
                case 47: shift = 207; break;
                case 48: shift = 112; break;
                case 49: shift = 125; break;
                case 50: shift = 143; break;
                case 51: shift = 120; break;
                case 52: shift = 138; break;
                case 53: shift = 158; break;
                case 54: shift = 78; break;
                case 55: shift = 86; break;
                case 56: shift = 20; break;
                case 57: shift = 160; break;
                case 58: shift = 0; break;
                case 59: shift = 118; break;
                case 60: shift = 208; break;
                case 61: shift = 218; break;
                case 62: shift = 188; break;
                case 63: shift = 109; break;
                case 64: shift = 139; break;
                case 65: shift = 111; break;
                case 66: shift = 74; break;
                case 67: shift = 203; break;
                case 68: shift = 190; break;
                case 69: shift = 65; break;
                case 70: shift = 133; break;
                case 71: shift = 254; break;
                case 72: shift = 159; break;
                case 73: shift = 170; break;
                case 74: shift = 147; break;
                case 75: shift = 243; break;
                case 76: shift = 13; break;
                case 77: shift = 37; break;
                case 78: shift = 244; break;
                case 79: shift = 108; break;
                case 80: shift = 209; break;
                case 81: shift = 55; break;
                case 82: shift = 237; break;
                case 83: shift = 146; break;
                case 84: shift = 154; break;
                case 85: shift = 232; break;
                case 86: shift = 57; break;
                case 87: shift = 95; break;
                case 88: shift = 191; break;
                case 89: shift = 36; break;
                case 90: shift = 132; break;
                case 91: shift = 79; break;
                case 92: shift = 56; break;
                case 93: shift = 178; break;
                case 94: shift = 197; break;
                case 95: shift = 214; break;
                case 96: shift = 204; break;
                case 97: shift = 49; break;
                case 98: shift = 238; break;
                case 99: shift = 9; break;
                case 100: shift = 248; break;
                case 101: shift = 50; break;
                case 102: shift = 54; break;
                case 103: shift = 156; break;
                case 104: shift = 98; break;
                case 105: shift = 101; break;
                case 106: shift = 93; break;
                case 107: shift = 11; break;
                case 108: shift = 175; break;
                case 109: shift = 233; break;
                case 110: shift = 29; break;
                case 111: shift = 69; break;
                case 112: shift = 102; break;
                case 113: shift = 80; break;
                case 114: shift = 24; break;
                case 115: shift = 186; break;
                case 116: shift = 58; break;
                case 117: shift = 179; break;
                case 118: shift = 247; break;
                case 119: shift = 91; break;
                case 120: shift = 52; break;
                case 121: shift = 127; break;
                case 122: shift = 85; break;
                case 123: shift = 151; break;
                case 124: shift = 212; break;
                case 125: shift = 202; break;
                case 126: shift = 187; break;
                case 127: shift = 220; break;
                case 128: shift = 137; break;
                case 129: shift = 230; break;
                case 130: shift = 38; break;
                case 131: shift = 116; break;
                case 132: shift = 2; break;
                case 133: shift = 145; break;
                case 134: shift = 17; break;
                case 135: shift = 113; break;
                case 136: shift = 105; break;
                case 137: shift = 198; break;
                case 138: shift = 182; break;
                case 139: shift = 99; break;
                case 140: shift = 217; break;
                case 141: shift = 92; break;
                case 142: shift = 81; break;
                case 143: shift = 136; break;
                case 144: shift = 134; break;
                case 145: shift = 7; break;
                case 146: shift = 115; break;
                case 147: shift = 82; break;
                case 148: shift = 83; break;
                case 149: shift = 176; break;
                case 150: shift = 246; break;
                case 151: shift = 130; break;
                case 152: shift = 103; break;
                case 153: shift = 205; break;
                case 154: shift = 5; break;
                case 155: shift = 40; break;
                case 156: shift = 194; break;
                case 157: shift = 97; break;
                case 158: shift = 135; break;
                case 159: shift = 177; break;
                case 160: shift = 255; break;
                case 161: shift = 4; break;
                case 162: shift = 211; break;
                case 163: shift = 73; break;
                case 164: shift = 53; break;
                case 165: shift = 46; break;
                case 166: shift = 240; break;
                case 167: shift = 168; break;
                case 168: shift = 226; break;
                case 169: shift = 71; break;
                case 170: shift = 32; break;
                case 171: shift = 106; break;
                case 172: shift = 23; break;
                case 173: shift = 119; break;
                case 174: shift = 44; break;
                case 175: shift = 172; break;
                case 176: shift = 165; break;
                case 177: shift = 239; break;
                case 178: shift = 210; break;
                case 179: shift = 87; break;
                case 180: shift = 68; break;
                case 181: shift = 62; break;
                case 182: shift = 183; break;
                case 183: shift = 121; break;
                case 184: shift = 66; break;
                case 185: shift = 35; break;
                case 186: shift = 10; break;
                case 187: shift = 129; break;
                case 188: shift = 117; break;
                case 189: shift = 215; break;
                case 190: shift = 219; break;
                case 191: shift = 22; break;
                case 192: shift = 21; break;
                case 193: shift = 45; break;
                case 194: shift = 245; break;
                case 195: shift = 181; break;
                case 196: shift = 6; break;
                case 197: shift = 84; break;
                case 198: shift = 72; break;
                case 199: shift = 174; break;
                case 200: shift = 70; break;
                case 201: shift = 199; break;
                case 202: shift = 153; break;
                case 203: shift = 114; break;
                case 204: shift = 88; break;
                case 205: shift = 59; break;
                case 206: shift = 250; break;
                case 207: shift = 61; break;
                case 208: shift = 169; break;
                case 209: shift = 42; break;
                case 210: shift = 231; break;
                case 211: shift = 193; break;
                case 212: shift = 47; break;
                case 213: shift = 33; break;
                case 214: shift = 41; break;
                case 215: shift = 224; break;
                case 216: shift = 90; break;
                case 217: shift = 184; break;
                case 218: shift = 216; break;
                case 219: shift = 31; break;
                case 220: shift = 253; break;
                case 221: shift = 157; break;
                case 222: shift = 222; break;
                case 223: shift = 128; break;
                case 224: shift = 51; break;
                case 225: shift = 234; break;
                case 226: shift = 206; break;
                case 227: shift = 235; break;
                case 228: shift = 163; break;
                case 229: shift = 161; break;
                case 230: shift = 28; break;
                case 231: shift = 149; break;
                case 232: shift = 252; break;
                case 233: shift = 180; break;
                case 234: shift = 249; break;
                case 235: shift = 223; break;
                case 236: shift = 141; break;
                case 237: shift = 1; break;
                case 238: shift = 167; break;
                case 239: shift = 200; break;
                case 240: shift = 67; break;
                case 241: shift = 213; break;
                case 242: shift = 3; break;
                case 243: shift = 43; break;
                case 244: shift = 64; break;
                case 245: shift = 126; break;
                case 246: shift = 124; break;
                case 247: shift = 166; break;
                case 248: shift = 60; break;
                case 249: shift = 16; break;
                case 250: shift = 225; break;
                case 251: shift = 63; break;
                case 252: shift = 18; break;
                case 253: shift = 26; break;
                case 254: shift = 94; break;
                default: shift = 171; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
                }
            }
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
