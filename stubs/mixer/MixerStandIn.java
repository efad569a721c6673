/*
 * MixerStandIn: a stand-in for the mixer device, for runs and tests on loopback only.
 * No mixer can be had here, so this plain JDK 17 program takes the device's place: it answers the
 * app's UDP discovery probe and its TCP link, keeps the mixer's state and answers from it, in the
 * frames the app's own util/SendCommand builds; the replies the code does not define follow
 * stubs/PROTOCOL.md. It binds one loopback address only (default 127.0.0.2, not 127.0.0.1,
 * because the app drops discovery replies from its own address).
 *
 * Run:   java stubs/mixer/MixerStandIn.java [host] [tcpPort] [udpPort]   (defaults 127.0.0.2 8000 8000)
 * Tests: MixerStandIn m = MixerStandIn.start("127.0.0.2", 8000, 8000); ... m.lastFrame(cmd); m.close();
 */
package mixer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MixerStandIn {

    // Commands (byte 8 of a frame), named as in SendCommand.
    static final int ASSIGN_MAIN = 0x01, GATE = 0x02, COMP = 0x03, PEQ = 0x04, GAIN = 0x05, MIXER = 0x06,
            LCD_KNOB = 0x07, V48 = 0x08, SYS_DEF = 0x09, FX = 0x0A, SOLO = 0x0B, ACT_GROUP = 0x0C,
            ACT_GROUP_GAIN = 0x0D, ROUT_ALL_POST = 0x0E, GEQ = 0x10, RECALL = 0x13, ACK = 0x14,
            SAVE_PRE = 0x16, DEL_PRE = 0x17, CH_NAME = 0x19, DIG_OUT = 0x1A, LOAD_SCENE = 0x1C,
            LOAD_DSP = 0x1D, LOAD_DFX = 0x1E, LOAD_GEQ = 0x1F, FLAT_EQ = 0x20, CHANGE_PAGE = 0x21,
            DEF_SET = 0x22, LOC_LOAD_PRE = 0x23, SET_DEV_NAME = 0x24, GET_DEV_NAME = 0x25, COPY = 0x26,
            LINK = 0x27, LIMITER_METER = 0x28, METER = 0x29, DCA_CONFIRM = 0x2A, DCA_TEMP = 0x2B,
            GET_VERSION = 0x2C, AUTO_MIX = 0x37;

    // The full state is kept in the layout of SendCommand.sendLocScenePre: offsets below are
    // positions in that 3939-byte frame (bytes 0-9 and the stop byte are not state).
    static final int SCENE_LENGTH = 3939, SCENE_LENGTH_BYTE = 245, SCENE_FIRST = 10, SCENE_LAST = 3937;
    static final int DIG_OUTS = 3588, PRESET_SEL = 3886, SCENE_SEL = 3927, PFL = 3928, LCD = 3929,
            KNOB = 3930, OS_MODE = 3937;

    // Offsets inside a channel's 100 bytes.
    static final int INVERT = 0, FADER = 1, MUTE = 2, DELAY = 3 /* /100, %100, on */,
            GATE_AT = 6 /* thres, att/100, att%100, rel/100, rel%100, on */,
            EQ_AT = 12 /* 6 bands (HPF, LPF, PEQ1-4) x type, freq/100, freq%100, Q, gain, bypass */,
            EQ_ON = 48, COMP_AT = 49 /* thres, att x2, rel x2, ratio, gain, on */, PAN = 57, SOLO_AT = 58,
            ASSIGN = 59, SENDS = 64 /* aux1-4, fx1, fx2 levels, then their 6 pre/post */, LINK_AT = 76,
            DIG_IN = 77, V48_AT = 78, NAME = 81 /* 8 bytes */, AUX5_8 = 89 /* 4 levels, then 4 pre/post */;

    // What a device preset holds, by type (1 DSP, 2 GEQ, 3 FX, 4 scene): channel bytes up to the
    // compressor (the layout of sendLocalDspPre), a GEQ block, an FX block, the whole scene.
    static final int[] PRESET_LENGTH = {0, 57, 32, 145, SCENE_LAST + 1 - SCENE_FIRST};
    static final int[] PRESET_COUNT = {0, 48, 48, 104, 24};

    static int ch(int i) { return 10 + 100 * i; }
    static int fx(int unit) { return 3010 + 145 * unit; }    // current page (one-based), 12 pages x 12
    static int geq(int slot) { return 3300 + 32 * slot; }    // 31 gains, on/off
    static int dca(int i) { return 3616 + 45 * i; }         // gain, mute, 0x01, 12-byte name, 30 members

    // Factory names: the labels the app starts with (StaticData.SEL_All_TX, DCA_GROUP).
    static final String[] CH_NAMES = {"CH1", "CH2", "CH3", "CH4", "CH5", "CH6", "CH7", "CH8", "CH9", "CH10",
            "CH11", "CH12", "CH13", "CH14", "CH15", "CH16", "AUX1", "AUX2", "AUX3", "AUX4", "AUX5", "AUX6",
            "AUX7", "AUX8", "CH17/18", "CH19/20", "FX1", "FX2", "USB", "MAIN"};

    // ---- state ----
    private final byte[] scene = new byte[SCENE_LENGTH];
    private final byte[] deviceName = new byte[16];
    private final byte[] version = {10, 10, 10, 10};          // DSP 1, DSP 2, MCU 1, MCU 2 (shown as "1.0")
    private final byte[] page = new byte[5];                  // bytes 9-13 of the last page change
    private final byte[] autoMix = new byte[19];              // 18 clicks, active
    private final byte[] dcaSolo = new byte[6];
    private final byte[] dcaActive = new byte[6];
    private final byte[] routPrePost = new byte[11];
    private byte digOutPost;
    private byte auxBusMode;
    private final byte[][][] presetNames = new byte[5][][];
    private final byte[][][] presets = new byte[5][][];

    // ---- network ----
    private final ServerSocket server;
    private final DatagramSocket udp;
    private final Set<Socket> links = ConcurrentHashMap.newKeySet();
    // the last frame received for each command, for tests to see what the app sent
    private final Map<Integer, byte[]> received = new ConcurrentHashMap<>();
    private volatile boolean closed;

    private MixerStandIn(ServerSocket server, DatagramSocket udp) {
        this.server = server;
        this.udp = udp;
        byte[] name = "Mixer stand-in".getBytes();
        Arrays.fill(deviceName, (byte) ' ');
        System.arraycopy(name, 0, deviceName, 0, name.length);
        for (int type = 1; type <= 4; type++) {
            presetNames[type] = new byte[PRESET_COUNT[type]][];
            presets[type] = new byte[PRESET_COUNT[type]][];
        }
        resetMixer();
    }

    /** Binds TCP and UDP on host, starts daemon threads and returns at once. */
    public static MixerStandIn start(String host, int tcpPort, int udpPort) {
        ServerSocket server = null;
        DatagramSocket udp;
        try {
            InetAddress address = InetAddress.getByName(host);
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(address, tcpPort));
            udp = new DatagramSocket(new InetSocketAddress(address, udpPort));
        } catch (IOException e) {
            try {
                if (server != null) {
                    server.close();
                }
            } catch (IOException ignored) {
            }
            throw new UncheckedIOException("stand-in cannot bind " + host, e);
        }
        MixerStandIn m = new MixerStandIn(server, udp);
        daemon(m::acceptLoop, "stand-in tcp");
        daemon(m::discoveryLoop, "stand-in udp");
        System.out.println("mixer stand-in on " + host + " tcp " + tcpPort + " udp " + udpPort);
        return m;
    }

    public void close() {
        closed = true;
        udp.close();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : links) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The last frame the app sent with this command, or null. */
    public byte[] lastFrame(int cmd) {
        return received.get(cmd);
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.2";
        int tcpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8000;
        int udpPort = args.length > 2 ? Integer.parseInt(args[2]) : 8000;
        start(host, tcpPort, udpPort);
        Thread.currentThread().join();
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    /** Factory state: faders down, pan centred, gate/comp/delay off, EQ and GEQ flat, nothing selected, factory names. */
    private synchronized void resetMixer() {
        Arrays.fill(scene, (byte) 0);
        int[] eqFreq = {0, 128, 25, 50, 75, 102};
        for (int i = 0; i < 30; i++) {
            int c = ch(i);
            scene[c + PAN] = 12;
            scene[c + DELAY + 2] = 1;
            scene[c + GATE_AT + 5] = 1;
            scene[c + COMP_AT + 7] = 1;
            for (int band = 0; band < 6; band++) {
                int b = c + EQ_AT + 6 * band;
                scene[b] = (byte) (band < 2 ? 0 : 1);
                scene[b + 1] = (byte) (eqFreq[band] / 100);
                scene[b + 2] = (byte) (eqFreq[band] % 100);
                scene[b + 4] = 24;
            }
            Arrays.fill(scene, c + NAME, c + NAME + 8, (byte) ' ');
            System.arraycopy(CH_NAMES[i].getBytes(), 0, scene, c + NAME, CH_NAMES[i].length());
        }
        for (int unit = 0; unit < 2; unit++) {
            scene[fx(unit)] = 1;
        }
        for (int slot = 0; slot < 9; slot++) {
            Arrays.fill(scene, geq(slot), geq(slot) + 31, (byte) 24);
        }
        for (int i = 0; i < 6; i++) {
            scene[dca(i) + 2] = 1;
            Arrays.fill(scene, dca(i) + 3, dca(i) + 15, (byte) ' ');
            System.arraycopy(("DCA" + (i + 1)).getBytes(), 0, scene, dca(i) + 3, 4);
        }
        Arrays.fill(scene, PRESET_SEL, SCENE_SEL + 1, (byte) -1);
        scene[LCD] = 1;
        scene[KNOB] = 1;
        Arrays.fill(page, (byte) 0);
        Arrays.fill(autoMix, (byte) 0);
        Arrays.fill(dcaSolo, (byte) 0);
        Arrays.fill(dcaActive, (byte) 0);
        Arrays.fill(routPrePost, (byte) 0);
        digOutPost = 1;
        auxBusMode = 0;
    }

    // ---- UDP discovery ----

    private void discoveryLoop() {
        byte[] buf = new byte[1024];
        while (!closed) {
            try {
                DatagramPacket probe = new DatagramPacket(buf, buf.length);
                udp.receive(probe);
                // The app does not compare the payload: the device answers with its name frame.
                byte[] reply = frame(GET_DEV_NAME, 27);
                synchronized (this) {
                    exchange(reply, false);
                }
                udp.send(new DatagramPacket(reply, reply.length, probe.getAddress(), probe.getPort()));
            } catch (IOException e) {
                if (!closed) {
                    System.out.println("udp: " + e);
                }
            }
        }
    }

    // ---- TCP ----

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket s = server.accept();
                links.add(s);
                daemon(() -> serve(s), "stand-in link " + s.getPort());
            } catch (IOException e) {
                if (!closed) {
                    System.out.println("accept: " + e);
                }
            }
        }
    }

    /**
     * Reads frames one by one and answers each. A connection that sends the heartbeat is the app's
     * link (TcpConn); from then on it also gets the meters. A name probe (TcpDetectUtil) sends only
     * get-name, so it gets only the name.
     */
    private void serve(Socket s) {
        boolean meters = false;
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] f;
            while ((f = readFrame(in)) != null) {
                int cmd = f[8] & 0xFF;
                received.put(cmd, f);
                if (cmd != ACK) {
                    System.out.printf("rx %02X (%d bytes)%n", cmd, f.length);
                }
                List<byte[]> replies;
                try {
                    replies = answer(f);
                } catch (RuntimeException e) {
                    System.out.printf("frame %02X not applied: %s%n", cmd, e);
                    continue;
                }
                for (byte[] r : replies) {
                    write(out, r);
                }
                if (cmd == ACK && !meters) {
                    meters = true;
                    daemon(() -> sendMeters(socket, out), "stand-in meters");
                }
            }
        } catch (IOException e) {
            // the app closed the link
        } finally {
            links.remove(s);
        }
    }

    private static void write(OutputStream out, byte[] frame) throws IOException {
        synchronized (out) {
            out.write(frame);
            out.flush();
        }
    }

    /**
     * Finds the next 01 20 03 header and reads one frame. Its length is byte 3, except the local
     * scene push (cmd 23 with length byte 245), which is 3939 bytes long. Returns null at the end.
     */
    private static byte[] readFrame(DataInputStream in) throws IOException {
        int a = -1, b = -1, c;
        while ((c = in.read()) >= 0) {
            if (a == 0x01 && b == 0x20 && c == 0x03) {
                byte[] head = new byte[9];
                head[0] = 0x01;
                head[1] = 0x20;
                head[2] = 0x03;
                in.readFully(head, 3, 6);
                int cmd = head[8] & 0xFF;
                int length = head[3] & 0xFF;
                if (cmd == LOC_LOAD_PRE && length == SCENE_LENGTH_BYTE) {
                    length = SCENE_LENGTH;
                }
                if (length < 10) {
                    a = b = -1;
                    continue;
                }
                byte[] f = Arrays.copyOf(head, length);
                in.readFully(f, 9, length - 9);
                return f;
            }
            a = b;
            b = c;
        }
        return null;
    }

    /** Header and stop byte as SendCommand.getDefData writes them. */
    static byte[] frame(int cmd, int size, int lengthByte) {
        byte[] f = new byte[size];
        f[0] = 0x01;
        f[1] = 0x20;
        f[2] = 0x03;
        f[3] = (byte) lengthByte;
        f[5] = 1;
        f[7] = 1;
        f[8] = (byte) cmd;
        f[size - 1] = 0x40;
        return f;
    }

    static byte[] frame(int cmd, int size) {
        return frame(cmd, size, size);
    }

    // ---- answers ----

    /** Applies one frame from the app to the state and returns the device's replies, in order. */
    synchronized List<byte[]> answer(byte[] f) {
        int cmd = f[8] & 0xFF;
        byte[] reply = f.clone();
        switch (cmd) {
            case ACK:
                return List.of(reply);
            case RECALL:
                return List.of(fullState());
            case GET_DEV_NAME:
            case GET_VERSION:
                exchange(reply, false);
                return List.of(reply);
            case SAVE_PRE: {
                int type = f[9], target = f[10], index = f[11];
                presetNames[type][index] = Arrays.copyOfRange(f, 12, 28);
                int from = presetStart(type, target);
                presets[type][index] = Arrays.copyOfRange(scene, from, from + PRESET_LENGTH[type]);
                System.arraycopy(presetNames[type][index], 0, reply, 12, 16);
                return List.of(reply);
            }
            case DEL_PRE: {
                int type = f[9], index = f[10];
                presetNames[type][index] = null;
                presets[type][index] = null;
                return List.of(reply);
            }
            case LOAD_SCENE:
            case LOAD_DSP:
            case LOAD_DFX:
            case LOAD_GEQ: {
                int type = cmd == LOAD_SCENE ? 4 : cmd == LOAD_DSP ? 1 : cmd == LOAD_DFX ? 3 : 2;
                int target = f[9], index = f[10];
                byte[] preset = presets[type][index];
                if (preset != null) {
                    System.arraycopy(preset, 0, scene, presetStart(type, target), preset.length);
                }
                return List.of(fullState(), reply);
            }
            case LOC_LOAD_PRE:
                applyLocalPreset(f);
                return List.of(reply);
            case FLAT_EQ: {
                int c = ch(f[9] - 1);
                for (int band = 2; band < 6; band++) {
                    scene[c + EQ_AT + 6 * band + 4] = 24;
                }
                return List.of(reply);
            }
            case CHANGE_PAGE:
                exchange(f, true);
                exchange(reply, false);
                if (f[10] != 13) {
                    return List.of(reply);
                }
                // The DCA setup page names a group (zero-based) in [11]: its members follow as 2B.
                byte[] members = frame(DCA_TEMP, 56);
                members[9] = (byte) (f[11] + 1);
                exchange(members, false);
                return List.of(reply, members);
            case DEF_SET:
                resetMixer();
                return List.of(reply, fullState());
            case COPY:
                // Which parameters the 8 blocks of byte 40 stand for is not in the code: the state is
                // left as it is, confirmed, and sent whole.
                return List.of(reply, fullState());
            default:
                if (!exchange(f, true)) {
                    System.out.printf("cmd %02X not known, no answer%n", cmd);
                    return List.of();
                }
                exchange(reply, false);
                return List.of(reply);
        }
    }

    /** Where a device preset of this type lives; target is the byte the app sends (ch+1, GEQ slot, FX unit). */
    private static int presetStart(int type, int target) {
        switch (type) {
            case 1: return ch(target - 1);
            case 2: return geq(target - 1);
            case 3: return fx(target - 1);
            default: return SCENE_FIRST;
        }
    }

    /** Cmd 23: the app pushes a preset it keeps itself (SendCommand.sendLocalDspPre/GeqPre/FxPre/ScenePre). */
    private void applyLocalPreset(byte[] f) {
        int type = f[9];
        if (type == 1 || type == 2) {
            System.arraycopy(f, 11, scene, presetStart(type, f[10]), PRESET_LENGTH[type]);
        } else if (type == 3) {
            int unit = fx(f[10] - 1), fxPage = f[11];
            scene[unit] = (byte) fxPage;
            System.arraycopy(f, 12, scene, unit + 1 + 12 * (fxPage - 1), 12);
        } else {
            System.arraycopy(f, SCENE_FIRST, scene, SCENE_FIRST, PRESET_LENGTH[4]);
        }
    }

    /** Cmd 13: the whole state, laid out as sendLocScenePre (Lcd and Knob plus one), length byte 245. */
    private byte[] fullState() {
        byte[] f = frame(RECALL, SCENE_LENGTH, SCENE_LENGTH_BYTE);
        System.arraycopy(scene, SCENE_FIRST, f, SCENE_FIRST, PRESET_LENGTH[4]);
        return f;
    }

    /**
     * The positions of a parameter frame and the state they stand for. With apply the frame's bytes
     * go into the state; without, the state is written into the frame (the device's confirmation).
     * Returns false for a command it does not know.
     */
    private boolean exchange(byte[] f, boolean apply) {
        int cmd = f[8] & 0xFF;
        switch (cmd) {
            case ASSIGN_MAIN: {
                int c = ch(f[9] - 1);
                copy(apply, f, 10, scene, c + INVERT, 3);
                copy(apply, f, 13, scene, c + DELAY, 3);
                copy(apply, f, 16, scene, c + DIG_IN, 1);
                copy(apply, f, 17, scene, c + V48_AT, 1);
                copy(apply, f, 18, scene, c + LINK_AT, 1);
                copy(apply, f, 19, scene, c + PAN, 1);
                copy(apply, f, 20, scene, c + ASSIGN, 1);
                for (int i = 0; i < 4; i++) {
                    packed(apply, f, 21 + i, c + AUX5_8 + 4 + i, c + AUX5_8 + i);
                }
                copy(apply, f, 25, scene, c + SOLO_AT, 1);
                return true;
            }
            case GATE:
                copy(apply, f, 10, scene, ch(f[9] - 1) + GATE_AT, 6);
                return true;
            case COMP:
                copy(apply, f, 10, scene, ch(f[9] - 1) + COMP_AT, 8);
                return true;
            case PEQ: {
                int c = ch(f[9] - 1), band = f[10];
                copy(apply, f, 11, scene, c + EQ_AT + 6 * band, 6);
                copy(apply, f, 17, scene, c + EQ_ON, 1);
                if (!apply) {
                    f[10] = (byte) (band + 1);    // the reply numbers the bands from 1: HPF 1, LPF 2, PEQ1-4 3-6
                }
                return true;
            }
            case GAIN:
                for (int i = 0; i < 30; i++) {
                    packed(apply, f, 10 + i, ch(i) + MUTE, ch(i) + FADER);
                }
                return true;
            case MIXER:
                copy(apply, f, 10, scene, ch(f[9] - 1) + SENDS, 12);
                return true;
            case LCD_KNOB:
                copy(apply, f, 10, scene, LCD, 1);
                copy(apply, f, 11, scene, KNOB, 1);
                return true;
            case V48:
                for (int i = 0; i < 16; i++) {
                    copy(apply, f, 10 + i, scene, ch(i) + V48_AT, 1);
                }
                return true;
            case SYS_DEF:
                copy(apply, f, 10, scene, PRESET_SEL, 41);
                copy(apply, f, 51, scene, SCENE_SEL, 4);    // scene selection, PFL, Lcd, Knob
                auxBusMode = one(apply, f, 59, auxBusMode);
                // osMode 0 travels as 1, anything else as 2.
                if (apply) {
                    scene[OS_MODE] = (byte) (f[61] == 1 ? 0 : 1);
                } else {
                    f[61] = (byte) (scene[OS_MODE] == 0 ? 1 : 2);
                }
                return true;
            case FX: {
                int unit = fx(f[9] - 1), fxPage = f[10];
                copy(apply, f, 10, scene, unit, 1);
                copy(apply, f, 11, scene, unit + 1 + 12 * (fxPage - 1), 12);
                copy(apply, f, 23, scene, ch(25 + f[9]) + MUTE, 1);
                return true;
            }
            case SOLO:
                for (int i = 0; i < 30; i++) {
                    copy(apply, f, 10 + i, scene, ch(i) + SOLO_AT, 1);
                }
                return true;
            case ACT_GROUP: {
                int d = f[10] - 1;
                copy(apply, f, 11, scene, dca(d), 1);
                dcaActive[d] = one(apply, f, 12, dcaActive[d]);
                return true;
            }
            case ACT_GROUP_GAIN: {
                // Sent as [10] solo, [11] dca+1; answered in the layout of 0C with the solo at [13].
                int d = f[11] - 1;
                if (apply) {
                    dcaSolo[d] = f[10];
                } else {
                    f[9] = 0;
                    f[10] = (byte) (d + 1);
                    f[11] = scene[dca(d)];
                    f[12] = dcaActive[d];
                    f[13] = dcaSolo[d];
                }
                return true;
            }
            case ROUT_ALL_POST: {
                int bus = f[9] - 1;
                routPrePost[bus] = one(apply, f, 10, routPrePost[bus]);
                if (apply) {
                    setAllPrePost(bus, f[10]);
                }
                return true;
            }
            case GEQ:
                copy(apply, f, 10, scene, geq(f[9] - 1), 32);
                return true;
            case CH_NAME:
                copy(apply, f, 10, scene, ch(f[9] - 1) + NAME, 8);
                return true;
            case DIG_OUT:
                copy(apply, f, 10, scene, DIG_OUTS, 28);
                digOutPost = one(apply, f, 38, digOutPost);
                return true;
            case CHANGE_PAGE:
                copy(apply, f, 9, page, 0, 5);
                return true;
            case SET_DEV_NAME:
            case GET_DEV_NAME:
                copy(apply, f, 10, deviceName, 0, 16);
                return true;
            case LINK: {
                // The app always sends 1: it toggles the link of the pair (0-1, 2-3, ...).
                int i = f[9] - 1;
                if (apply) {
                    byte linked = (byte) (scene[ch(i) + LINK_AT] == 1 ? 0 : 1);
                    scene[ch(i) + LINK_AT] = linked;
                    scene[ch(i ^ 1) + LINK_AT] = linked;
                } else {
                    f[10] = scene[ch(i) + LINK_AT];
                }
                return true;
            }
            case DCA_CONFIRM:
            case DCA_TEMP: {
                int d = f[9] - 1;
                copy(apply, f, 10, scene, dca(d), 2);
                dcaActive[d] = one(apply, f, 12, dcaActive[d]);
                copy(apply, f, 13, scene, dca(d) + 3, 8);
                copy(apply, f, 25, scene, dca(d) + 15, 29);
                return true;
            }
            case GET_VERSION:
                copy(apply, f, 10, version, 0, 4);
                return true;
            case AUTO_MIX:
                copy(apply, f, 10, autoMix, 0, 19);
                return true;
            default:
                return false;
        }
    }

    /** Cmd 0E: bus as in the routing screen (0 MAIN, 1-4 AUX5-8, 5-8 AUX1-4, 9 FX1, 10 FX2). */
    private void setAllPrePost(int bus, byte prePost) {
        if (bus == 0) {
            return;
        }
        int at = bus <= 4 ? AUX5_8 + 4 + bus - 1 : bus <= 8 ? SENDS + 6 + bus - 5 : SENDS + 6 + 4 + bus - 9;
        for (int i = 0; i < 30; i++) {
            scene[ch(i) + at] = prePost;
        }
    }

    private static void copy(boolean apply, byte[] f, int at, byte[] state, int stateAt, int n) {
        if (apply) {
            System.arraycopy(f, at, state, stateAt, n);
        } else {
            System.arraycopy(state, stateAt, f, at, n);
        }
    }

    private static byte one(boolean apply, byte[] f, int at, byte value) {
        if (apply) {
            return f[at];
        }
        f[at] = value;
        return value;
    }

    /** A byte with a flag in bit 7 and a level in bits 0-6 (SendCommand.getGainValue). */
    private void packed(boolean apply, byte[] f, int at, int flagAt, int levelAt) {
        if (apply) {
            scene[flagAt] = (byte) ((f[at] >> 7) & 1);
            scene[levelAt] = (byte) (f[at] & 0x7F);
        } else {
            f[at] = (byte) ((scene[flagAt] == 1 ? 0x80 : 0) | (scene[levelAt] & 0x7F));
        }
    }

    // ---- meters ----

    /** Meters are sent unasked every 200 ms while the link is open. There is no audio: a channel
     *  shows its fader position (0 when muted), the compressor no gain reduction, an active gate closed. */
    private void sendMeters(Socket socket, OutputStream out) {
        try {
            while (!closed && !socket.isClosed()) {
                byte[] levels = frame(METER, 42);
                byte[] dynamics = frame(LIMITER_METER, 71);
                synchronized (this) {
                    for (int i = 0; i < 29; i++) {
                        levels[10 + i] = (byte) level(i);
                    }
                    levels[39] = (byte) level(29);
                    levels[40] = (byte) level(29);
                    for (int i = 0; i < 30; i++) {
                        dynamics[40 + i] = (byte) (scene[ch(i) + GATE_AT + 5] == 0 ? -1 : 0);
                    }
                }
                write(out, levels);
                write(out, dynamics);
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            // link closed
        }
    }

    private int level(int i) {
        return scene[ch(i) + MUTE] == 1 ? 0 : Math.min(40, scene[ch(i) + FADER] * 40 / 81);
    }
}
