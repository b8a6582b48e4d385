// Stand-in for the Bukkit server API, not the real server: a plain host that loads plug-ins,
// lets players join, click, close and quit, runs commands and ticks the scheduler.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server {

    private final File pluginsFolder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Scheduler scheduler = new Scheduler();
    /**
     * Sends messages to standard output as they are, § codes included; a Bukkit server's console
     * renders or strips those codes.
     */
    private final CommandSender console = System.out::println;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        // Each new Server replaces the one that Bukkit's static methods use; Bukkit's own
        // setServer throws once a server is set.
        Bukkit.server = this;
    }

    /**
     * Loads a plug-in jar or classes folder as its plugin.yml describes, registers its commands and
     * enables it. Classes already on the server's class path are shared with it.
     */
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            commands.put(command.getKey().toLowerCase(), new PluginCommand(usage == null ? null : usage.toString()));
        }
        plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    /** Disables each enabled plug-in, while its players are still online, and drops its tasks. */
    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.setEnabled(false);
            scheduler.cancelTasks(plugin);
        }
    }

    public Player addPlayer(String name) {
        Player player = new Player(name);
        players.add(player);
        return player;
    }

    /**
     * A copy taken now, where Bukkit's getOnlinePlayers gives a view of the live player list.
     */
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    /**
     * A click on a raw slot of the player's open view; returns whether the click was cancelled.
     */
    public boolean click(Player player, int rawSlot, ClickType click) {
        InventoryView view = player.getOpenInventory();
        int topSize = view.getTopInventory().getSize();
        Inventory clicked = rawSlot < topSize ? view.getTopInventory() : view.getBottomInventory();
        InventoryClickEvent event = new InventoryClickEvent(player, clicked, rawSlot < topSize ? rawSlot : rawSlot - topSize, click);
        // Only the event is raised: an uncancelled click moves no items, unlike on a Bukkit
        // server.
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    public void quit(Player player) {
        player.closeInventory();
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    public void tick() {
        scheduler.tick();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Loads the plug-in jars named, then runs console commands from standard input while ticking 20
     * times a second, until "stop" or the end of input.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String jar : args) {
            server.loadPlugin(new File(jar));
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.currentTimeMillis();
        while (true) {
            String line = lines.poll(Math.max(0, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            if (line == null) {
                server.tick();
                nextTick += 50;
                continue;
            }
            line = line.trim().replaceFirst("^/", "");
            if (line.equalsIgnoreCase("stop")) {
                break;
            }
            if (!line.isEmpty()) {
                server.dispatchCommand(server.getConsoleSender(), line);
            }
        }
        server.disablePlugins();
        // Threads that plug-ins left running don't keep a stopped server alive.
        System.exit(0);
    }

    /** Tasks run on the thread that ticks; they may be scheduled from any thread. */
    private static final class Scheduler implements BukkitScheduler {

        private final List<Task> tasks = new ArrayList<>();
        private long currentTick;

        @Override
        public BukkitTask runTask(Plugin plugin, Runnable task) {
            return runTaskTimer(plugin, task, 0, 0);
        }

        @Override
        public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
            Task scheduled = new Task(plugin, task, currentTick + Math.max(1, delay), period);
            tasks.add(scheduled);
            return scheduled;
        }

        synchronized void cancelTasks(Plugin plugin) {
            tasks.removeIf(task -> task.plugin == plugin);
        }

        void tick() {
            List<Task> due = new ArrayList<>();
            synchronized (this) {
                currentTick++;
                for (Iterator<Task> it = tasks.iterator(); it.hasNext(); ) {
                    Task task = it.next();
                    if (task.nextRun <= currentTick) {
                        due.add(task);
                        if (task.period > 0) {
                            task.nextRun += task.period;
                        } else {
                            it.remove();
                        }
                    }
                }
            }
            for (Task task : due) {
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static final class Task implements BukkitTask {

        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        Task(Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
