/*
 * Turns the byte stream from the device into frames and applies each frame to the shared model.
 * onReceiveCommandEvent appends every chunk to the leftover bytes, looks for the three start
 * bytes, takes the length from byte 3 (or the fixed long length) and checks the stop byte at the
 * frame's end before passing the frame to receive. receive switches on the command byte at [8],
 * copies the payload from [9] and [10] onward into Channel objects, GlobalDatas or StaticData,
 * then posts an event. Screens read the model when the event arrives, so each write comes before
 * its post. Both entry points are synchronized, so start() cannot reset the buffer in the middle
 * of a parse.
 */
package com.obdemex.yingshenwen.t2208.util;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.CompMetersEvent;
import com.obdemex.yingshenwen.t2208.event.FlatShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.GateCompLedChangeEvent;
import com.obdemex.yingshenwen.t2208.event.LoadLocSuccessEvent;
import com.obdemex.yingshenwen.t2208.event.LoadSuccessScenEvent;
import com.obdemex.yingshenwen.t2208.event.MeterEvent;
import com.obdemex.yingshenwen.t2208.event.ReadVerSucEvent;
import com.obdemex.yingshenwen.t2208.event.RecActiveGroupEvent;
import com.obdemex.yingshenwen.t2208.event.RecAssignMainEvent;
import com.obdemex.yingshenwen.t2208.event.RecAutoMixEvent;
import com.obdemex.yingshenwen.t2208.event.RecChNameEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecCompEvent;
import com.obdemex.yingshenwen.t2208.event.RecDeviceNameEvent;
import com.obdemex.yingshenwen.t2208.event.RecDigOutEvent;
import com.obdemex.yingshenwen.t2208.event.RecFXEvent;
import com.obdemex.yingshenwen.t2208.event.RecGEQEvent;
import com.obdemex.yingshenwen.t2208.event.RecGainEvent;
import com.obdemex.yingshenwen.t2208.event.RecGateEvent;
import com.obdemex.yingshenwen.t2208.event.RecGroupSetEvent;
import com.obdemex.yingshenwen.t2208.event.RecGroupSoloEvent;
import com.obdemex.yingshenwen.t2208.event.RecLcdKnobEvent;
import com.obdemex.yingshenwen.t2208.event.RecMixerEvent;
import com.obdemex.yingshenwen.t2208.event.RecPEQEvent;
import com.obdemex.yingshenwen.t2208.event.RecSoloEvent;
import com.obdemex.yingshenwen.t2208.event.RecSysDefSetEvent;
import com.obdemex.yingshenwen.t2208.event.RecV48Event;
import com.obdemex.yingshenwen.t2208.event.RecallEvent;
import com.obdemex.yingshenwen.t2208.event.ReceiveCommandEvent;
import com.obdemex.yingshenwen.t2208.event.RoutAllPrePostEvent;
import com.obdemex.yingshenwen.t2208.event.SaveDelPreSuccessEvent;
import com.obdemex.yingshenwen.t2208.event.SaveLoadingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Counterpart of SendCommand: joins the chunks TcpConn reads into frames, writes what the device
 * reports into chs[], gb and StaticData, then posts the event the screens wait for. A reply sits
 * at the positions SendCommand writes; the replies the code does not define are described in
 * stubs/PROTOCOL.md. Owned by TcpConn, which calls start() for every connection.
 */
public class ReceiveCommand {
    /** The scene/full-state frame, whose length byte cannot hold its length. */
    public static final int LONG_PACKET_LENGTH = 3939;
    /**
     * Value of the length byte that marks a long frame; it counts as long only for the two
     * full-state command types.
     */
    public static final int LONG_PACKET_TAG = 245;
    /**
     * Name given to a preset slot once the device confirms that the preset was deleted.
     */
    public static final String EMPTY = "---Empty---";

    private final TcpConn tcpConn;
    /**
     * Gives the position helpers shared with the sending side, such as the link partner and the EQ
     * band slot.
     */
    private final SendCommand sc = SendCommand.getInstance();
    /**
     * gb and chs are refreshed at the start of every receive, so the rec methods rely on being
     * called from receive.
     */
    private GlobalDatas gb;
    private Channel[] chs;
    // bytes of an unfinished frame, kept for the next chunk
    private byte[] rest = new byte[0];
    // gain bytes of the last 05 frame; null marks every channel as changed
    private byte[] lastGains;

    public ReceiveCommand(TcpConn tcpConn) {
        this.tcpConn = tcpConn;
    }

    /**
     * A new connection starts with an empty buffer and the normal heartbeat wait.
     */
    public synchronized void start() {
        // Dropping the leftover bytes keeps a partial frame from the previous connection from
        // being joined to the first bytes of the new one.
        rest = new byte[0];
        // With lastGains null, the first 05 frame marks all 30 channels as changed.
        lastGains = null;
        tcpConn.waitTime = StaticData.SLOWWAIT;
        // start() runs for every connection, so registration happens only the first time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on TcpConn's receive thread, so frames are handled in the order they arrive.
     */
    @Subscribe
    public synchronized void onReceiveCommandEvent(ReceiveCommandEvent event) {
        // len can be smaller than the array when the reader reuses one buffer; the minimum also
        // guards against a len larger than datas.
        int len = Math.min(event.len, event.datas.length);
        // Leftover bytes go first so a frame split across two reads is joined again; 5 leftover
        // bytes plus a 20-byte chunk give a 25-byte buffer, scanned from 0.
        byte[] buf = new byte[rest.length + len];
        System.arraycopy(rest, 0, buf, 0, rest.length);
        System.arraycopy(event.datas, 0, buf, rest.length, len);
        int pos = 0;
        // At least 9 bytes are needed to reach the command byte at [8] that getFrameLength uses;
        // fewer stay in rest for the next chunk.
        while (buf.length - pos > 8) {
            if (buf[pos] != SendCommand.Strat_Bit_0 || buf[pos + 1] != SendCommand.Strat_Bit_1
                    || buf[pos + 2] != SendCommand.Strat_Bit_2) {
                // Not a frame start: skip one byte and try again.
                pos++;
                continue;
            }
            int frameLength = getFrameLength(buf[pos + 3], buf[pos + 8]);
            // Lengths below 10 are treated as a false start; this also keeps buf[pos + frameLength
            // - 1] from reaching back before pos when the length is 0.
            if (frameLength < 10) {
                pos++;
                continue;
            }
            if (buf.length - pos < frameLength) {
                // The frame is incomplete: stop, and keep everything from pos in rest. A 3939-byte
                // frame therefore builds up across several reads.
                break;
            }
            // A wrong stop byte means the start bytes appeared by chance; moving on by one byte
            // lets a real frame inside this range still be found.
            if (buf[pos + frameLength - 1] != SendCommand.Stop_Bit_0) {
                pos++;
                continue;
            }
            byte[] frame = new byte[frameLength];
            System.arraycopy(buf, pos, frame, 0, frameLength);
            pos += frameLength;
            // Every complete frame, whatever its type, resets StaticData.ackNum to 0 before it is
            // decoded.
            StaticData.ackNum = 0;
            // A frame that does not decode is dropped; the ones after it are still read.
            try {
                receive(frame);
            } catch (Exception e) {
                VDebug.println("ReceiveCommand bad frame");
            }
        }
        // Everything after the last byte used is kept; if the loop used every byte, rest becomes
        // empty.
        rest = new byte[buf.length - pos];
        System.arraycopy(buf, pos, rest, 0, rest.length);
    }

    /**
     * Byte 3 is the length, except for the full-state frames (13 and the scene push 23).
     */
    public int getFrameLength(byte lengthByte, byte cmd) {
        // Example: length byte 0xF5 reads as 245, which means 3939 bytes for RECALL_TYPE or
        // LOC_LOAD_PRE_TYPE and a 245-byte frame for any other command.
        int length = lengthByte & 0xFF;
        if ((cmd == SendCommand.RECALL_TYPE || cmd == SendCommand.LOC_LOAD_PRE_TYPE) && length == LONG_PACKET_TAG) {
            return LONG_PACKET_LENGTH;
        }
        return length;
    }

    public void receive(byte[] d) {
        // getInstance is called for every frame, so gb and chs always point to the instance that
        // is current when the frame is decoded.
        gb = GlobalDatas.getInstance();
        chs = gb.getChs();
        // [8] is the command byte; unknown commands fall to default and are ignored.
        switch (d[8]) {
            case SendCommand.CHANGE_TYPE:
                recChangePage(d);
                break;
            case SendCommand.GAIN_TYPE:
                recGain(d);
                break;
            case SendCommand.SOLO_TYPE:
                // One solo byte for each of channels 0-29, at [10]-[39].
                for (int i = 0; i < 30; i++) {
                    chs[i].solo = d[10 + i];
                }
                EventBus.getDefault().post(new RecSoloEvent(d));
                break;
            case SendCommand.ASSIGN_MAIN_TYPE:
                recAssign(d);
                break;
            case SendCommand.GATE_TYPE:
                recGate(d);
                break;
            case SendCommand.COMP_TYPE:
                recComp(d);
                break;
            case SendCommand.PEQ_TYPE:
                recEQ(d);
                break;
            case SendCommand.FLAT_EQ_TYPE:
                // [9] is the one-based channel; a 0 there throws, and the caller's catch turns
                // that into a dropped frame.
                chs[d[9] - 1].reSetEQDatas();
                // the PEQ screen redraws as after a flat from the Assign screen
                EventBus.getDefault().post(new FlatShortCutEvent());
                break;
            case SendCommand.MIXER_TYPE:
                recRout(d);
                break;
            case SendCommand.ROUT_ALLPOST_TYPE:
                // [9] is the one-based routing bus and [10] is its all pre/post flag.
                gb.routPrePostFlag[d[9] - 1] = d[10];
                EventBus.getDefault().post(new RoutAllPrePostEvent(d[9] - 1));
                break;
            case SendCommand.LINK_TYPE:
                chs[d[9] - 1].link = d[10];
                // The flag is written to the channel and to its partner from getLinkPos, so both
                // halves of the pair stay equal.
                chs[sc.getLinkPos(d[9] - 1)].link = d[10];
                EventBus.getDefault().post(new RecAssignMainEvent(d, getRoutPrePostFlag()));
                break;
            case SendCommand.V48_TYPE:
                // v48 bytes cover channels 0-15 only.
                for (int i = 0; i < 16; i++) {
                    chs[i].v48 = d[10 + i];
                }
                EventBus.getDefault().post(new RecV48Event(d));
                break;
            case SendCommand.FX_TYPE:
                recFX(d);
                break;
            case SendCommand.GEQ_TYPE:
                recGEQ(d);
                break;
            case SendCommand.DIG_OUT_TYPE:
                for (int i = 0; i < 28; i++) {
                    // Each byte holds a flag in bit 7 and a gain of 0-127 in the low bits; 0x85
                    // gives click 1, gain 5 even though the byte is negative, because of the & 1.
                    gb.digOutClicks[i] = (d[10 + i] >> 7) & 1;
                    gb.digOutGains[i] = d[10 + i] & 0x7f;
                }
                // [38] comes after the 28 output bytes at [10]-[37].
                gb.digiPostFlag = d[38];
                EventBus.getDefault().post(new RecDigOutEvent(d));
                break;
            case SendCommand.AUTO_MIX_TYPE:
                // 18 click bytes at [10]-[27], then the active flag at [28].
                for (int i = 0; i < 18; i++) {
                    gb.atoMixClicks[i] = d[10 + i];
                }
                gb.atoActive = d[28];
                EventBus.getDefault().post(new RecAutoMixEvent(d));
                break;
            case SendCommand.LCD_KNOB_TYPE:
                // Both arrive one-based and are stored zero-based, as in recSysDefSetting.
                gb.Lcd = d[10] - 1;
                gb.Knob = d[11] - 1;
                EventBus.getDefault().post(new RecLcdKnobEvent(d));
                break;
            case SendCommand.SYS_DEF_PRESET_TYPE:
                recSysDefSetting(d);
                break;
            case SendCommand.ACT_GROUP_TYPE:
                // [10] is the one-based group, [11] its gain and [12] its active flag.
                gb.activeDcaFlag[d[10] - 1] = d[12];
                setDcaGain(d[10] - 1, d[11] & 0xff);
                EventBus.getDefault().post(new RecActiveGroupEvent());
                break;
            case SendCommand.ACT_GROUP_GAIN_TYPE:
                // Only the solo status at [13] is stored; the group comes from [10].
                gb.dcaSoloStatus[d[10] - 1] = d[13];
                EventBus.getDefault().post(new RecGroupSoloEvent(d));
                break;
            case SendCommand.CONFIRM_GROUP_SET:
            case SendCommand.TEMP_GROUP_SET:
                recDca(d);
                break;
            case SendCommand.CH_NAME_TYPE:
                // An 8-byte name from [10], trimmed, goes into the slot of the one-based channel
                // in [9].
                StaticData.SEL_BOT_TX[d[9] - 1] = getName(d, 10, 8);
                EventBus.getDefault().post(new RecChNameEvent(d));
                break;
            case SendCommand.SET_DEV_TYPE:
            case SendCommand.DV_NAME_TYPE:
                // Both commands carry a 16-byte device name at [10].
                StaticData.DEV_NAME = getName(d, 10, 16);
                EventBus.getDefault().post(new RecDeviceNameEvent(d));
                break;
            case SendCommand.READ_VER_TYPE:
                for (int i = 0; i < StaticData.VERSIONS.length; i++) {
                    // Each byte is shown as tens.units: 23 becomes "2.3" and 105 becomes "10.5".
                    int v = d[10 + i] & 0xff;
                    StaticData.VERSIONS[i] = v / 10 + "." + v % 10;
                }
                EventBus.getDefault().post(new ReadVerSucEvent());
                break;
            case SendCommand.RECALL_TYPE:
                // A 13 frame whose length byte is not the long tag arrives with its own short
                // length and is ignored here.
                if (d.length == LONG_PACKET_LENGTH) {
                    recRecall(d);
                }
                break;
            case SendCommand.SAVE_PRE_TYPE:
                // Save, delete and load confirmations set the wait back to the slow value.
                tcpConn.waitTime = StaticData.SLOWWAIT;
                // [9] is the type, [11] the slot and the 16-byte name starts at [12]; the delete
                // branch reads its slot from [10] instead.
                setPresetName(d[9], d[11], getName(d, 12, 16));
                // 0 marks a save; the delete branch posts the same two events with 1.
                EventBus.getDefault().post(new SaveDelPreSuccessEvent(0));
                EventBus.getDefault().post(new SaveLoadingEvent(0));
                break;
            case SendCommand.DEL_PRE_TYPE:
                tcpConn.waitTime = StaticData.SLOWWAIT;
                setPresetName(d[9], d[10], EMPTY);
                EventBus.getDefault().post(new SaveDelPreSuccessEvent(1));
                EventBus.getDefault().post(new SaveLoadingEvent(1));
                break;
            case SendCommand.LOAD_SCE_TYPE:
            case SendCommand.LOAD_DSP_TYPE:
            case SendCommand.LOAD_DFX_TYPE:
            case SendCommand.LOAD_GEQ_TYPE:
                recLoadDevicePreset(d);
                break;
            case SendCommand.LOC_LOAD_PRE_TYPE:
                tcpConn.waitTime = StaticData.SLOWWAIT;
                // Whether the frame is short or 3939 bytes long, only [9] is read; no state bytes
                // are applied here.
                EventBus.getDefault().post(new LoadLocSuccessEvent(d[9]));
                break;
            case SendCommand.READ_METER_TYPE:
                for (int i = 0; i < StaticData.METERS.length; i++) {
                    // One unsigned level per meter from [10]; the main left and right levels sit
                    // at [39] and [40].
                    StaticData.METERS[i] = d[10 + i] & 0xff;
                }
                StaticData.LEFT_MAIN_METERS = d[39] & 0xff;
                StaticData.RIGHT_MAIN_METERS = d[40] & 0xff;
                EventBus.getDefault().post(new MeterEvent(d));
                break;
            case SendCommand.READ_LIMITER_METER_TYPE:
                for (int i = 0; i < 30; i++) {
                    StaticData.COMP_METERS[i] = d[10 + i] & 0xff;
                    // GATE_LED_METERS keep the signed byte, while COMP_METERS take values 0-255.
                    StaticData.GATE_LED_METERS[i] = d[40 + i];
                }
                EventBus.getDefault().post(new CompMetersEvent(d));
                EventBus.getDefault().post(new GateCompLedChangeEvent(d));
                break;
            default:
                break;
        }
    }

    /**
     * [10] page, [11] one-based channel on channel pages, the GEQ slot on page 7 and the FX unit on
     * page 8; other pages carry their own sub-state there, read by the screens.
     */
    public void recChangePage(byte[] d) {
        int page = d[10];
        int value = d[11];
        gb.pageIndex = page;
        // Page 7 maps the GEQ slot through getGeqCh; slot 3 gives channel 21.
        if (page == 7) {
            int ch = getGeqCh(value);
            if (ch >= 0) {
                StaticData.CH_POS = ch;
            }
        } else if (page == 8) {
            if (value == 1 || value == 2) {
                // Unit 1 is channel 26 and unit 2 is channel 27; other values leave CH_POS as it
                // was.
                StaticData.CH_POS = value == 1 ? 26 : 27;
            }
        } else if (page == 1 || page == 2 || page == 3 || page == 4 || page == 5 || page == 6
                || page == 9 || page == 11 || page == 25 || page == 28) {
            // Values out of range keep the previous CH_POS, so a page that sends 0 keeps the last
            // selection.
            if (value >= 1 && value <= 30) {
                StaticData.CH_POS = value - 1;
            }
        }
        // Recomputed on every page change, even when CH_POS did not move, so LINK_POS always
        // matches CH_POS.
        StaticData.LINK_POS = sc.getLinkPos(StaticData.CH_POS);
        EventBus.getDefault().post(new RecChangePageEvent(d));
    }

    /**
     * changeGainStatus marks the channels whose byte differs from the previous 05 frame.
     */
    public void recGain(byte[] d) {
        int[] changeGainStatus = new int[30];
        for (int i = 0; i < 30; i++) {
            // Example: if channel 3 was 0x40 and is now 0xC0, it is marked as changed and gets
            // mute 1 and gain 64.
            changeGainStatus[i] = (lastGains == null || lastGains[i] != d[10 + i]) ? 1 : 0;
            chs[i].mute = (d[10 + i] >> 7) & 1;
            chs[i].gain = d[10 + i] & 0x7f;
        }
        // Copies bytes 10-39 out of the frame so the next 05 frame is compared against this one.
        lastGains = new byte[30];
        System.arraycopy(d, 10, lastGains, 0, 30);
        EventBus.getDefault().post(new RecGainEvent(d, changeGainStatus));
    }

    public void recAssign(byte[] d) {
        // [9] is the one-based channel; the whole assign page for that channel comes in one frame.
        Channel ch = chs[d[9] - 1];
        ch.invert = d[10];
        ch.gain = d[11] & 0xff;
        ch.mute = d[12];
        // Two-byte values are hundreds plus units, not binary: bytes 3 and 45 give 345.
        ch.delayValue = (d[13] & 0xff) * 100 + (d[14] & 0xff);
        ch.delOnOff = d[15];
        ch.digInOnOff = (d[16] >> 7) & 1;
        ch.digInGain = d[16] & 0x7f;
        ch.v48 = d[17];
        ch.link = d[18];
        ch.panID = d[19];
        ch.assMain = d[20];
        // Aux 5-8 bytes hold the pre/post flag in bit 7 and a send level of 0-127 below it; aux
        // 1-4 and FX come in the mixer frame instead.
        ch.mixAux5PrePost = (d[21] >> 7) & 1;
        ch.mixAux5 = d[21] & 0x7f;
        ch.mixAux6PrePost = (d[22] >> 7) & 1;
        ch.mixAux6 = d[22] & 0x7f;
        ch.mixAux7PrePost = (d[23] >> 7) & 1;
        ch.mixAux7 = d[23] & 0x7f;
        ch.mixAux8PrePost = (d[24] >> 7) & 1;
        ch.mixAux8 = d[24] & 0x7f;
        ch.solo = d[25];
        EventBus.getDefault().post(new RecAssignMainEvent(d, getRoutPrePostFlag()));
    }

    public void recGate(byte[] d) {
        Channel ch = chs[d[9] - 1];
        ch.gThres = d[10] & 0xff;
        // Attack and release are read like the delay: bytes 1 and 20 give 120.
        ch.gAttack = (d[11] & 0xff) * 100 + (d[12] & 0xff);
        ch.gRelease = (d[13] & 0xff) * 100 + (d[14] & 0xff);
        ch.gateOnOff = d[15];
        EventBus.getDefault().post(new RecGateEvent(d));
    }

    public void recComp(byte[] d) {
        Channel ch = chs[d[9] - 1];
        ch.cThres = d[10] & 0xff;
        ch.cAttack = (d[11] & 0xff) * 100 + (d[12] & 0xff);
        ch.cRelease = (d[13] & 0xff) * 100 + (d[14] & 0xff);
        // Ratio and gain stay signed bytes, while the threshold is read unsigned.
        ch.cRatio = d[15];
        ch.cGain = d[16];
        ch.compOnOff = d[17];
        EventBus.getDefault().post(new RecCompEvent(d));
    }

    /**
     * [10] is the band as getRecRealEQPos reads it: 1 high-pass, 2 low-pass, 3-6 bands 0-3.
     */
    public void recEQ(byte[] d) {
        Channel ch = chs[d[9] - 1];
        // getRecRealEQPos turns the band number sent by the device into the index in ch.eqs.
        Channel.EQ eq = ch.eqs[sc.getRecRealEQPos(d[10])];
        eq.hlpTypeID = d[11];
        eq.freqID = (d[12] & 0xff) * 100 + (d[13] & 0xff);
        eq.qID = d[14] & 0xff;
        eq.gainID = d[15] & 0xff;
        // [16] is not read; [17] is the EQ switch for the whole channel.
        ch.eqOnOff = d[17];
        EventBus.getDefault().post(new RecPEQEvent(d));
    }

    public void recRout(byte[] d) {
        Channel ch = chs[d[9] - 1];
        ch.mixAux1 = d[10] & 0xff;
        ch.mixAux2 = d[11] & 0xff;
        ch.mixAux3 = d[12] & 0xff;
        ch.mixAux4 = d[13] & 0xff;
        ch.mixFX1 = d[14] & 0xff;
        ch.mixFX2 = d[15] & 0xff;
        // Here each pre/post flag is a byte of its own, unlike aux 5-8 in the assign frame.
        ch.mixAux1PrePost = d[16];
        ch.mixAux2PrePost = d[17];
        ch.mixAux3PrePost = d[18];
        ch.mixAux4PrePost = d[19];
        ch.mixFX1PrePost = d[20];
        ch.mixFX2PrePost = d[21];
        EventBus.getDefault().post(new RecMixerEvent(d, getRoutPrePostFlag()));
    }

    /**
     * Undoes sendFX: [9] unit 1 (chs[26]) or 2 (chs[27]), [10] effect page + 1, values whose
     * maximum is 98 or 47 travel one higher; page 5 has three values at 13-15.
     */
    public void recFX(byte[] d) {
        // Any [9] other than 1 selects unit 2.
        Channel ch = chs[d[9] == 1 ? 26 : 27];
        int page = d[10] - 1;
        // Pages outside FxMaxArray are ignored, so getFxValue never indexes FxMaxArray past its
        // end.
        if (page < 0 || page >= StaticData.FxMaxArray.length) {
            return;
        }
        if (page != 5) {
            for (int i = 0; i < 12; i++) {
                // Example: on a page where item 0 has maximum 98, a sent 51 is stored as 50.
                ch.fxUiItemDatas[page][i] = getFxValue(page, i, d[11 + i]);
            }
        } else {
            for (int i = 0; i < 3; i++) {
                // Page 5 values start at [13]; items 3-11 of that page keep their old values.
                ch.fxUiItemDatas[page][i] = getFxValue(page, i, d[13 + i]);
            }
        }
        ch.curFXPos = page;
        // [23] is the unit's mute.
        ch.mute = d[23];
        EventBus.getDefault().post(new RecFXEvent(d));
    }

    public void recGEQ(byte[] d) {
        // [9] is the GEQ slot; slots outside 1-9 are dropped.
        int pos = getGeqCh(d[9]);
        if (pos < 0) {
            return;
        }
        for (int i = 0; i < 31; i++) {
            chs[pos].geqGainDatas[i] = d[10 + i] & 0xff;
        }
        // 31 band bytes fill [10]-[40], and the switch follows at [41].
        chs[pos].geqOnOff = d[41];
        EventBus.getDefault().post(new RecGEQEvent(d));
    }

    /**
     * Same order as sendSysDefSetting: preset selections, solo mode, Lcd+1, Knob+1, four zeros,
     * aux bus mode, a zero, then osMode sent as 1 (osMode 0) or 2.
     */
    public void recSysDefSetting(byte[] d) {
        // How many bytes are read follows the array sizes in GlobalDatas, so every later position
        // moves if one of those sizes changes.
        int index = 10;
        for (int i = 0; i < gb.chSelPreDatas.length; i++) {
            gb.chSelPreDatas[i] = d[index++];
        }
        for (int i = 0; i < gb.fxSelPreDatas.length; i++) {
            gb.fxSelPreDatas[i] = d[index++];
        }
        for (int i = 0; i < gb.geqSelPreDatas.length; i++) {
            gb.geqSelPreDatas[i] = d[index++];
        }
        gb.sceneSelPreData = d[index++];
        gb.sysSoloMPFL = d[index++];
        gb.Lcd = d[index++] - 1;
        gb.Knob = d[index++] - 1;
        index += 4;
        gb.auxBusMode = d[index++];
        index++;
        // 1 maps back to osMode 0 and any other value to 1.
        gb.osMode = d[index] == 1 ? 0 : 1;
        EventBus.getDefault().post(new RecSysDefSetEvent(d));
    }

    /**
     * 2A sets a DCA group (RecGroupSetEvent type 1, its members also into gb.dcaDatas, which the
     * DCA setup screen shows on opening), 2B its pending members (type 0).
     */
    public void recDca(byte[] d) {
        int dca = d[9] - 1;
        // [8] decides which member field is set: the Temp fields for 2B, the confirmed ones for
        // 2A.
        boolean isTemp = d[8] == SendCommand.TEMP_GROUP_SET;
        setDcaGain(dca, d[10] & 0xff);
        setDcaMute(dca, d[11]);
        gb.activeDcaFlag[dca] = d[12];
        // The name is 8 bytes from [13]; member bytes start at [25].
        StaticData.DCA_GROUP_CHANGE[dca] = getName(d, 13, 8);
        // Only 29 member bytes are read here, for channels 0-28.
        for (int i = 0; i < 29; i++) {
            setDcaMember(chs[i], dca, d[25 + i], isTemp);
            if (!isTemp) gb.dcaDatas[dca][i] = d[25 + i];
        }
        EventBus.getDefault().post(new RecGroupSetEvent(isTemp ? 0 : 1, d));
    }

    /**
     * The device has loaded one of its presets (a 13 frame with the new state came first).
     * LoadSuccessScenEvent gets a copy whose [9] is the preset type: 4 scene, 1 DSP, 3 FX, 2 GEQ.
     */
    public void recLoadDevicePreset(byte[] d) {
        tcpConn.waitTime = StaticData.SLOWWAIT;
        // A copy, so rewriting [9] leaves d unchanged.
        byte[] datas = d.clone();
        if (d[8] == SendCommand.LOAD_SCE_TYPE) {
            datas[9] = 4;
        } else if (d[8] == SendCommand.LOAD_DSP_TYPE) {
            datas[9] = 1;
        } else if (d[8] == SendCommand.LOAD_DFX_TYPE) {
            datas[9] = 3;
        } else {
            datas[9] = 2;
        }
        EventBus.getDefault().post(new LoadSuccessScenEvent(datas));
        // 3 marks a load, next to 0 for save and 1 for delete.
        EventBus.getDefault().post(new SaveLoadingEvent(3));
    }

    /**
     * The full state, in the layout sendLocScenePre writes: 30 channels of 100 bytes, 2 FX blocks
     * of 145, 9 GEQ blocks of 32, 28 digital outputs, 6 DCA blocks of 45, preset selections and
     * the system settings.
     */
    public void recRecall(byte[] d) {
        // Data starts at [10] and index only moves forward, so one wrong count shifts every later
        // field.
        int index = 10;
        for (int i = 0; i < 30; i++) {
            Channel ch = chs[i];
            ch.invert = d[index++];
            ch.gain = d[index++] & 0xff;
            ch.mute = d[index++];
            // Same hundreds-plus-units pairs as in the single-parameter frames.
            ch.delayValue = (d[index++] & 0xff) * 100;
            ch.delayValue += d[index++] & 0xff;
            ch.delOnOff = d[index++];

            ch.gThres = d[index++] & 0xff;
            ch.gAttack = (d[index++] & 0xff) * 100;
            ch.gAttack += d[index++] & 0xff;
            ch.gRelease = (d[index++] & 0xff) * 100;
            ch.gRelease += d[index++] & 0xff;
            ch.gateOnOff = d[index++];

            // high-pass, low-pass, then bands 0-3
            for (int j = 0; j < 6; j++) {
                // Positions j = 0 and 1 are the pass filters, stored at eqs[4] and eqs[5]; j = 2
                // to 5 fill eqs[0] to eqs[3].
                Channel.EQ eq = ch.eqs[j == 0 ? 4 : (j == 1 ? 5 : j - 2)];
                eq.hlpTypeID = d[index++];
                eq.freqID = (d[index++] & 0xff) * 100;
                eq.freqID += d[index++] & 0xff;
                eq.qID = d[index++] & 0xff;
                eq.gainID = d[index++] & 0xff;
                eq.bypass = d[index++];
            }
            ch.eqOnOff = d[index++];

            ch.cThres = d[index++] & 0xff;
            ch.cAttack = (d[index++] & 0xff) * 100;
            ch.cAttack += d[index++] & 0xff;
            ch.cRelease = (d[index++] & 0xff) * 100;
            ch.cRelease += d[index++] & 0xff;
            ch.cRatio = d[index++];
            ch.cGain = d[index++];
            ch.compOnOff = d[index++];

            ch.panID = d[index++];
            ch.solo = d[index++];
            ch.assMain = d[index++];
            index += 4;
            ch.mixAux1 = d[index++] & 0xff;
            ch.mixAux2 = d[index++] & 0xff;
            ch.mixAux3 = d[index++] & 0xff;
            ch.mixAux4 = d[index++] & 0xff;
            ch.mixFX1 = d[index++] & 0xff;
            ch.mixFX2 = d[index++] & 0xff;
            ch.mixAux1PrePost = d[index++];
            ch.mixAux2PrePost = d[index++];
            ch.mixAux3PrePost = d[index++];
            ch.mixAux4PrePost = d[index++];
            ch.mixFX1PrePost = d[index++];
            ch.mixFX2PrePost = d[index++];
            ch.link = d[index++];
            // Same bit-7 flag and 7-bit gain packing as in the assign frame.
            ch.digInOnOff = (d[index] >> 7) & 1;
            ch.digInGain = d[index++] & 0x7f;
            ch.v48 = d[index++];
            index += 2;
            StaticData.SEL_BOT_TX[i] = getName(d, index, 8);
            index += 8;
            ch.mixAux5 = d[index++] & 0xff;
            ch.mixAux6 = d[index++] & 0xff;
            ch.mixAux7 = d[index++] & 0xff;
            ch.mixAux8 = d[index++] & 0xff;
            ch.mixAux5PrePost = d[index++];
            ch.mixAux6PrePost = d[index++];
            ch.mixAux7PrePost = d[index++];
            ch.mixAux8PrePost = d[index++];
            // These 3 skipped bytes bring each channel block to exactly 100 bytes.
            index += 3;
        }

        // FX1 and FX2: current page + 1, then 12 pages of 12 values (see sendLocScenePre)
        for (int fxPos = 0; fxPos < 2; fxPos++) {
            Channel ch = chs[26 + fxPos];
            // The page arrives one-based.
            ch.curFXPos = d[index++] - 1;
            for (int i = 0; i < 12; i++) {
                for (int j = 0; j < 12; j++) {
                    byte v = d[index++];
                    // Page 5 also sends 12 bytes, but only bytes 2-11 are kept, as items 0-9.
                    if (i != 5) {
                        ch.fxUiItemDatas[i][j] = getFxValue(i, j, v);
                    } else if (j >= 2) {
                        ch.fxUiItemDatas[i][j - 2] = getFxValue(i, j - 2, v);
                    }
                }
            }
        }

        // GEQ blocks in the order main, aux 5-8 (20-23), aux 1-4 (16-19)
        for (int i = 0; i < 9; i++) {
            Channel ch = chs[i == 0 ? 29 : (i <= 4 ? i + 19 : i + 11)];
            for (int j = 0; j < 31; j++) {
                ch.geqGainDatas[j] = d[index++] & 0xff;
            }
            // Each GEQ block is 31 bands plus the switch, 32 bytes in all.
            ch.geqOnOff = d[index++];
        }

        for (int i = 0; i < 28; i++) {
            gb.digOutClicks[i] = (d[index] >> 7) & 1;
            gb.digOutGains[i] = d[index++] & 0x7f;
        }

        // Each group block is 45 bytes: gain, mute, one byte not read, a 12-byte name and 30
        // member bytes.
        for (int i = 0; i < 6; i++) {
            setDcaGain(i, d[index++] & 0xff);
            setDcaMute(i, d[index++]);
            index++;
            StaticData.DCA_GROUP_CHANGE[i] = getName(d, index, 12);
            index += 12;
            for (int j = 0; j < 30; j++) {
                // dcaDatas keeps only channels 0-28, while the member fields of all 30 channels
                // are set.
                if (j < 29) gb.dcaDatas[i][j] = d[index];
                setDcaMember(chs[j], i, d[index++], false);
            }
        }

        for (int i = 0; i < 30; i++) {
            gb.chSelPreDatas[i] = d[index++];
        }
        for (int i = 0; i < 2; i++) {
            gb.fxSelPreDatas[i] = d[index++];
        }
        for (int i = 0; i < 9; i++) {
            gb.geqSelPreDatas[i] = d[index++];
        }
        gb.sceneSelPreData = d[index++];
        gb.sysSoloMPFL = d[index++];
        gb.Lcd = d[index++] - 1;
        gb.Knob = d[index++] - 1;
        // Six bytes are skipped; osMode is then stored as sent, without the 1 and 2 mapping that
        // recSysDefSetting applies.
        index += 6;
        gb.osMode = d[index];

        // After a full state, every channel counts as changed on the next 05 frame.
        lastGains = null;
        EventBus.getDefault().post(new RecallEvent(d));
    }

    /**
     * Undoes SendCommand's +1 for FX items whose maximum is 98, or 47 outside page 5.
     */
    public int getFxValue(int page, int item, byte sent) {
        int max = StaticData.FxMaxArray[page][item];
        // Example: an item with maximum 47 on page 3, sent as 10, gives 9; the same maximum on
        // page 5 stays 10.
        boolean plusOne = max == 98 || (page != 5 && max == 47);
        return (sent & 0xff) - (plusOne ? 1 : 0);
    }

    /**
     * Device preset names by type: 1 DSP, 2 GEQ, 3 FX, 4 scene.
     */
    public void setPresetName(int type, int index, String name) {
        // Any type other than 1-3 writes to the scene names.
        String[] names = type == 1 ? gb.dspPreNames : (type == 2 ? gb.geqPreNames
                : (type == 3 ? gb.dfxPreNames : gb.scePreNames));
        // Slots out of range are ignored.
        if (index >= 0 && index < names.length) {
            names[index] = name;
        }
    }

    /**
     * The all pre/post state of the routing bus on screen, for RecMixerEvent and
     * RecAssignMainEvent.
     */
    public int getRoutPrePostFlag() {
        // routChPosSel is one-based; 0 or a value out of range gives 0.
        int sel = gb.routChPosSel - 1;
        return sel >= 0 && sel < gb.routPrePostFlag.length ? gb.routPrePostFlag[sel] : 0;
    }

    /**
     * Inverse of SendCommand.getRealGeqSendPos: 1 main, 2-5 aux 5-8, 6-9 aux 1-4; -1 otherwise.
     */
    public int getGeqCh(int slot) {
        // Example: slot 4 gives channel 22 (aux 7), and slot 7 gives 17.
        if (slot == 1) {
            return 29;
        } else if (slot >= 2 && slot <= 5) {
            return slot + 18;
        } else if (slot >= 6 && slot <= 9) {
            return slot + 10;
        }
        return -1;
    }

    /**
     * Reads a space-padded ASCII name.
     */
    public String getName(byte[] d, int start, int length) {
        char[] cs = new char[length];
        for (int i = 0; i < length; i++) {
            // Each byte is read as an unsigned Latin-1 code point; trim removes the padding spaces
            // and also any control bytes such as zeros at either end.
            cs[i] = (char) (d[start + i] & 0xff);
        }
        return String.valueOf(cs).trim();
    }

    public void setDcaGain(int dca, int gain) {
        // Indexes outside 0-5 change nothing.
        if (dca == 0) gb.dca1Gain = gain;
        else if (dca == 1) gb.dca2Gain = gain;
        else if (dca == 2) gb.dca3Gain = gain;
        else if (dca == 3) gb.dca4Gain = gain;
        else if (dca == 4) gb.dca5Gain = gain;
        else if (dca == 5) gb.dca6Gain = gain;
    }

    public void setDcaMute(int dca, int mute) {
        if (dca == 0) gb.dca1Mute = mute;
        else if (dca == 1) gb.dca2Mute = mute;
        else if (dca == 2) gb.dca3Mute = mute;
        else if (dca == 3) gb.dca4Mute = mute;
        else if (dca == 4) gb.dca5Mute = mute;
        else if (dca == 5) gb.dca6Mute = mute;
    }

    public void setDcaMember(Channel ch, int dca, int value, boolean isTemp) {
        // isTemp picks the pending field over the confirmed one for the same group.
        if (dca == 0) {
            if (isTemp) ch.dca1Temp = value; else ch.dca1 = value;
        } else if (dca == 1) {
            if (isTemp) ch.dca2Temp = value; else ch.dca2 = value;
        } else if (dca == 2) {
            if (isTemp) ch.dca3Temp = value; else ch.dca3 = value;
        } else if (dca == 3) {
            if (isTemp) ch.dca4Temp = value; else ch.dca4 = value;
        } else if (dca == 4) {
            if (isTemp) ch.dca5Temp = value; else ch.dca5 = value;
        } else if (dca == 5) {
            if (isTemp) ch.dca6Temp = value; else ch.dca6 = value;
        }
    }
}
