/*
 * Turns the shared channel, DCA, EQ, effect and preset state from GlobalDatas and its Channel
 * array, plus preset data objects passed in, into framed byte-array command packets. Each builder
 * returns its array for the caller to transmit and does no I/O itself. Every builder allocates a
 * fixed-size array and calls getDefData, which writes the common frame: start bytes at 0-2, the
 * length at 3, two app and two local id bytes at 4-7, the command byte at 8 and the stop byte in
 * the last slot, leaving the payload from index 9. Builders then fill payload slots from the
 * shared state, using helpers that split values into hundreds and remainder bytes, pack an on/off
 * flag into bit 7 over a 7-bit value, and remap UI selection positions to device positions. Any
 * slot a builder never writes keeps the zero it got at allocation.
 */
package com.obdemex.yingshenwen.t2208.util;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.DspLocData;
import com.obdemex.yingshenwen.t2208.domain.FxLocData;
import com.obdemex.yingshenwen.t2208.domain.GeqLocData;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.domain.SceneLocData;

/**
 * Its only instance fields are the two references to shared data, so every packet reflects that
 * shared state at the moment the builder is called.
 */
public class SendCommand {
	private static SendCommand sc;
	/**
	 * The single instance is created on the first call and the same one is returned on every later
	 * call.
	 */
	public static SendCommand getInstance(){
		if(sc == null)
			sc = new SendCommand();
		return sc;
	}
	/**
	 * Bit weights for the copy-selection mask built in sendCopy: entry i is 128 shifted right by
	 * i, so the first selection maps to the most significant bit.
	 */
	public static final int [] copyNums = {128,64,32,16,8,4,2,1};
	/**
	 * Frame bytes written by getDefData and SEND: Strat_Bit_0, Strat_Bit_1 and Strat_Bit_2 go to
	 * indices 0, 1 and 2 in that order, and Stop_Bit_0 goes to the last index.
	 */
	public static final byte Strat_Bit_2 = 3;
	public static final byte Strat_Bit_1 = 32;
	public static final byte Strat_Bit_0 = 1;
	public static final byte Stop_Bit_0 = 64;
	/**
	 * Size of the smallest frame: 9 header bytes at 0-8, one payload byte at 9 and the stop byte
	 * at 10; several builders size their arrays as this plus or minus a few bytes.
	 */
	public static final byte Packet_Length = 11;
	
	/**
	 * Written to header indices 4-5 (app) and 6-7 (local) of every packet.
	 */
	public static final byte APP_ID_1 = 0;
	public static final byte APP_ID_2 = 1;

	public static final byte LOCAL_ID_1 = 0;
	public static final byte LOCAL_ID_2 = 1;
	
	//ACK 类别定义
	public static final byte ASSIGN_MAIN_TYPE = 1;
	public static final byte GATE_TYPE = 2;
	public static final byte PEQ_TYPE = 4;
	public static final byte GAIN_TYPE = 5;
	public static final byte COMP_TYPE = 3;
	public static final byte V48_TYPE = 8;
	public static final byte SOLO_TYPE = 11;
	/**
	 * Command byte values written to index 8 by getDefData; 0x14 here is 20.
	 */
	public static final byte ACK_TYPE = 0x14;
	
	public static final byte GEQ_TYPE = 16;
	public static final byte FX_TYPE = 10;
	public static final byte DIG_OUT_TYPE = 26;
	public static final byte MIXER_TYPE = 6;
	public static final byte LCD_KNOB_TYPE = 7;
	public static final byte ACT_GROUP_GAIN_TYPE = 13;

	public static final byte CHANGE_TYPE = 33;	
	public static final byte CH_NAME_TYPE = 25;
	public static final byte DEL_PRE_TYPE = 23;
	public static final byte SAVE_PRE_TYPE = 22;
	/**
	 * 0x18 is 24, the same number as GET_PRESET_TYPE; sendPresetList uses this constant as its
	 * command byte.
	 */
	public static final byte CHANGE_DCA_TYPE = 0x18;
	
	public static final byte RECALL_TYPE = 19;
	public static final byte AUTO_MIX_TYPE = 55;
	public static final byte LOAD_SCE_TYPE = 28;

	public static final byte LOAD_DSP_TYPE = 29;
	public static final byte LOAD_DFX_TYPE = 30;
	public static final byte LOAD_GEQ_TYPE = 31;
	public static final byte FLAT_EQ_TYPE = 32;	
	public static final byte DEF_SET_TYPE = 34;
	
	public static final byte CONFIRM_GROUP_SET = 42;
	public static final byte TEMP_GROUP_SET = 43;
	/**
	 * Same value, 44, as READ_VER_TYPE below, which is the one sendGetVersion uses.
	 */
	public static final byte READ_VERSION_TYPE = 44;
	
	public static final byte READ_METER_TYPE = 41;
	public static final byte READ_LIMITER_METER_TYPE = 40;
	public static final byte READ_VER_TYPE = 44;
	 
	public static final byte COPY_TYPE = 38;
	public static final byte SET_DEV_TYPE = 36;
	public static final byte LOC_LOAD_PRE_TYPE = 35;	
	public static final byte LOC_LOAD_SUCCESS_TYPE = 51;
	public static final byte SYS_GUI_TYPE = 52;
	
	public static final byte DV_NAME_TYPE = 37;
	public static final byte LINK_TYPE = 39;
	public static final byte GET_PRESET_TYPE = 24;
	public static final byte SYS_DEF_PRESET_TYPE = 9;
	public static final byte ACT_GROUP_TYPE = 12;
	public static final byte ROUT_ALLPOST_TYPE = 14;
	
	
	
	/**
	 * Shared data store; builders read its current values at call time, so a packet is a snapshot
	 * of this state when it is built.
	 */
	protected GlobalDatas gb = GlobalDatas.getInstance();
	/**
	 * Channel array fetched once when this instance is constructed; builders index it by a
	 * zero-based channel position and send that position plus one. sendGain and sendSolo read
	 * indices 0-29 and sendV48 reads 0-15, so the array must be at least that long.
	 */
	protected Channel[] chs = gb.getChs();
	
	//UI main page Def
	public static final byte LONG_FADER_PAGE = 1;
	/**
	 * UI page ids travel as the page byte of CHANGE_TYPE packets; changeShortCutRout writes
	 * ROUT_PAGE directly and changeAutoMix writes the literal 0x1c, which equals ATO_PAGE.
	 */
	public static final byte ALL_FADER_PAGE = 2;
	public static final byte CHANNEL_PAGE = 3;
	
	public static final byte GATE_PAGE = 4;
	public static final byte PEQ_PAGE = 6;
	public static final byte COMP_PAGE = 0x19;
	public static final byte GEQ_PAGE = 7;
	public static final byte FX_PAGE = 8;
	public static final byte COPY_PAGE = 0x0B;
	public static final byte DIG_PAGE = 0x0A;
	
	public static final byte ATO_PAGE = 0x1C;
	public static final byte ASS_PAGE = 5;
	public static final byte SYS_PAGE = 0x09;	
	public static final byte V48_PAGE = 0x16;	
	public static final byte DCA_GROUP_PAGE = 13;	
	
	public static final byte ROUT_PAGE = 0x0C;
	public static final byte METER_PAGE = 0x15;
	public static final byte INS_MATRIX_PAGE = 0x1A;	
	
	/**
	 * Minimal 11-byte frame with command ACK_TYPE; setting index 9 to 0 repeats the zero the new
	 * array already holds.
	 */
	public byte[] ACK(){
		byte[] packet = new byte[Packet_Length];
		packet = getDefData(packet,ACK_TYPE,packet.length);
		packet[9] = 0;
		return packet;
	}
	
	/**
	 * Same 11-byte shape as ACK but with command byte 0.
	 */
	public byte[] Lock_Ack(){
		byte[] packet = new byte[Packet_Length];
		packet = getDefData(packet,0,packet.length);
		packet[9] = 0;
		return packet;
	}
	
	/**
	 * 15-byte CHANGE_TYPE frame: index 10 is the current gb.pageIndex, 11 is StaticData.CH_POS
	 * plus one, 12 and 13 carry pos and acfgpos, and 14 is the stop byte. Each int keeps only its
	 * low 8 bits through the byte cast.
	 */
	public byte[] changePage(int pos,int acfgpos){
		byte[] packet = new byte[Packet_Length+4];
		packet = getDefData(packet,CHANGE_TYPE,packet.length);	 
		packet[9] = 0;
		packet[10] = (byte) gb.pageIndex;
		packet[11] = (byte)(StaticData.CH_POS+1); 
		packet[12] = (byte)pos;
		packet[13] = (byte)acfgpos;  
		return packet;
	}
	
	 
	
	/**
	 * Same 15-byte layout as changePage, but the page, tab, channel and type bytes at 10-13 come
	 * straight from the arguments instead of from the shared page and channel state.
	 */
	public byte[] changeShortCutPage(int page,int tab,int ch,int type){
		byte[] packet = new byte[Packet_Length+4];
		packet = getDefData(packet,CHANGE_TYPE,packet.length);
		packet[9] = 0;
		packet[10] = (byte) page;
		packet[11] = (byte) tab;
		packet[12] = (byte) ch;
		packet[13] = (byte) type;
		return packet;
	}
	
	/**
	 * Always names ROUT_PAGE at index 10 and moves the caller's page, tab and channel to 11-13.
	 */
	public byte[] changeShortCutRout(int page,int tab,int ch){
		byte[] packet = new byte[Packet_Length+4];
		packet = getDefData(packet,CHANGE_TYPE,packet.length);
		packet[9] = 0;
		packet[10] = ROUT_PAGE;
		packet[11] = (byte) page;
		packet[12] = (byte) tab;
		packet[13] = (byte) ch;
		return packet;
	}
	
	/**
	 * Uses indices 10-12 only; index 13 stays zero.
	 */
	public byte[] changeDigPage(int pos,int value){
		byte[] packet = new byte[Packet_Length+4];
		packet = getDefData(packet,CHANGE_TYPE,packet.length);
		packet[9] = 0;
		packet[10]	= (byte) gb.pageIndex;
		packet[11] = (byte) pos;
		packet[12] = (byte) value;
		return packet;
	}
	
	/**
	 * Index 9 is not set here but is already zero from allocation. The position goes through
	 * getRealGeqSelChPos, so selPos 0-3 becomes 6-9, 4-7 becomes 2-5 and anything else becomes 1;
	 * for example selPos 5 is sent as 3.
	 */
	public byte[] changePEQPage(int selPos){
		byte[] packet = new byte[Packet_Length+4];
		packet = getDefData(packet,CHANGE_TYPE,packet.length);
		packet[10]	= (byte) gb.pageIndex;
		packet[11] = (byte) getRealGeqSelChPos(selPos);
		return packet;		
	}
	

	/**
	 * Unlike the other change builders, index 10 is the caller's pos rather than gb.pageIndex.
	 */
	public byte[] changeGEQPage(int pos,int value){
		byte[] packet = new byte[Packet_Length+4];
		packet = getDefData(packet,CHANGE_TYPE,packet.length);
		packet[10]	= (byte) pos;
		packet[11]	= (byte) value;
		return packet;
	}

	
	/**
	 * Sends the current page at 10 and the caller's value at 11; 12 and 13 stay zero.
	 */
	public byte[] changeFlatGEQPage(int value){
		byte[] packet = new byte[Packet_Length+4];
		packet = getDefData(packet,CHANGE_TYPE,packet.length);
		packet[10]	= (byte) gb.pageIndex;
		packet[11]	= (byte) value;
		return packet;
	}

	
	
	/**
	 * The effect page is sent one-based, so fxPagePos 0 goes out as 1. For effect page 5 the item
	 * value is raised by 2, matching sendFX and sendLocFxPre, which place that page's items two
	 * slots later; for example value 3 on page 5 is sent as 5.
	 */
	public byte[] changeFXPage(int pos,int fxPagePos,int value){
		byte[] packet = new byte[Packet_Length+4];
		packet = getDefData(packet,CHANGE_TYPE,packet.length);
		packet[9] = 0;
		packet[10] = (byte) gb.pageIndex;
		packet[11] = (byte) pos;
		packet[12] = (byte)(fxPagePos+1);
		packet[13] = (byte) (fxPagePos==5?value+2:value);  //2208在效果器中 1  2参数例外
		return packet;
	}
	
	/**
	 * Byte for byte the same layout as changeDigPage.
	 */
	public byte[] changeRoutPage(int pos,int value){
		byte[] packet = new byte[Packet_Length+4];
		packet = getDefData(packet,CHANGE_TYPE,packet.length);
		packet[9] = 0;
		packet[10] = (byte) gb.pageIndex;
		packet[11] = (byte) pos;
		packet[12] = (byte) value;
		return packet;
	}
	
	/**
	 * Page byte 0x1c is the value of ATO_PAGE; index 11 is StaticData.CH_POS plus one.
	 */
	public byte[] changeAutoMix(){
		byte[] packet = new byte[Packet_Length+4];
		packet = getDefData(packet,CHANGE_TYPE,packet.length);
		packet[9] = 0;
		packet[10] = 0x1c;
		packet[11] = (byte) (StaticData.CH_POS+1);
		return packet;
	}
	
	/**
	 * 12-byte ROUT_ALLPOST_TYPE frame with the one-based channel at 9, the pre/post value at 10
	 * and the stop byte at 11.
	 */
	public byte[] sendRoutAllPrePost(int chPos,int prePost){
		byte[] packet = new byte[Packet_Length+1];
		packet = getDefData(packet,ROUT_ALLPOST_TYPE,packet.length);
		packet[9] = (byte)(chPos+1);
		packet[10] = (byte)prePost;
		return packet;
	}
	/**
	 * Packet_Length - 1 gives a 10-byte frame with no payload: index 9 is the stop byte.
	 */
	public byte[] sendSysGUI(){
		byte[] packet = new byte[Packet_Length-1];
		packet = getDefData(packet,SYS_GUI_TYPE,packet.length);
		return packet;
		
	}
	
	/**
	 * Single payload byte: the current StaticData.CH_POS plus one.
	 */
	public byte[] sendFlatEQ(){
		byte[] packet = new byte[Packet_Length];
		packet = getDefData(packet,FLAT_EQ_TYPE,packet.length);	
		packet[9] = (byte) (StaticData.CH_POS+1);
		return packet;
	}
	
	/**
	 * Lays out the system defaults one after another from index 10, leaving 9 at zero: the
	 * channel, effect and GEQ preset selections, the scene selection, the solo/PFL mode, Lcd and
	 * Knob sent one-based, four zero bytes, the aux bus mode, one skipped byte and the OS mode.
	 * All of it must fit before the stop byte at 62; with selection arrays of 30, 2 and 9 entries,
	 * as the scene packet uses, the OS mode lands at index 61.
	 */
	public byte[] sendSysDefSetting(){
		byte[] packet = new byte[63];
		packet = getDefData(packet,SYS_DEF_PRESET_TYPE,packet.length);	
		int index = 10; 
		for(int i=0;i<gb.chSelPreDatas.length;i++){
			packet[index] = gb.chSelPreDatas[i]; index++;
		}
		for(int i=0;i<gb.fxSelPreDatas.length;i++){
			packet[index] = gb.fxSelPreDatas[i]; index++;
		}
		for(int i=0;i<gb.geqSelPreDatas.length;i++){
			packet[index] = gb.geqSelPreDatas[i];index++;
		}
		packet[index] = gb.sceneSelPreData; index++;		
		packet[index] = (byte) gb.sysSoloMPFL;index++;
		
		packet[index] = (byte) (gb.Lcd+1); index++;
		packet[index] = (byte) (gb.Knob+1);index++;
		for(int i=0;i<4;i++){
			packet[index] = 0;index++;
		}
		packet[index] = gb.auxBusMode;index++;
		// Advances without writing, so this slot keeps the zero from allocation.
		index++;
		// Maps osMode 0 to 1 and any other value to 2.
		packet[index] = (byte) (gb.osMode==0?1:2); index++;
		return packet;
	}
	
	/**
	 * Payload-free 11-byte request; index 9 stays zero.
	 */
	public byte[] sendDefSetting(){
		byte[] packet = new byte[Packet_Length];
		packet = getDefData(packet,DEF_SET_TYPE,packet.length);	
		return packet;
	}
	
	/**
	 * 30 bytes: 18 auto-mix click flags at 10-27, the active flag at 28 and stop at 29; index 9
	 * stays zero.
	 */
	public byte[] sendAutoMix(){
		byte[] packet = new byte[30];
		packet = getDefData(packet,AUTO_MIX_TYPE,packet.length);
		for(int i=0;i<18;i++){
			packet[10+i] = (byte) gb.atoMixClicks[i];
		}
		packet[28] = (byte) gb.atoActive;
		return packet;
	}
	
	/**
	 * 19-byte PEQ frame for one band of one channel. selEQ indexes the channel's eqs array
	 * directly, while the band byte sent is remapped by getRecPageRealEQPos (4 → 0, 5 → 1, others
	 * plus 2). Frequency is split into hundreds and remainder, for example freqID 2050 → 20 and
	 * 50. Index 16 is left zero and 17 carries the channel-wide EQ switch.
	 */
	public byte[] sendEQ(int chPos,int selEQ){
		byte[] packet = new byte[19];
		packet = getDefData(packet,PEQ_TYPE,packet.length);
		packet[9] = (byte)(chPos+1);
		packet[10] = (byte)getRecPageRealEQPos(selEQ);
		packet[11] = (byte)chs[chPos].eqs[selEQ].hlpTypeID;
		packet[12] = (byte)(chs[chPos].eqs[selEQ].freqID/100);
		packet[13] = (byte)(chs[chPos].eqs[selEQ].freqID%100);
		packet[14] = (byte)chs[chPos].eqs[selEQ].qID;
		
		packet[15] = (byte)chs[chPos].eqs[selEQ].gainID;
		packet[17] = (byte)chs[chPos].eqOnOff;
		return packet;
	}

	/**
	 * Lcd and Knob are each sent as their value plus one at 10 and 11; 12 is the stop byte.
	 */
	public byte[] sendLcdKnob(){
		byte[] packet = new byte[13];
		packet = getDefData(packet,LCD_KNOB_TYPE,packet.length);
		packet[10] = (byte)(gb.Lcd+1);
		packet[11] = (byte)(gb.Knob+1);
		return packet;
	}
	
	/**
	 * 43 bytes: the remapped GEQ slot at 9, band values at 10-40, the on/off flag at 41 and stop
	 * at 42. geqDatas must have at most 31 entries to fit at 10-40.
	 */
	public byte[] sendGEQ(int selPos,int[] geqDatas,int geqOnOff){
		
		byte[] packet = new byte[43];
		packet = getDefData(packet,GEQ_TYPE,packet.length);
		// getRealGeqSendPos maps 16-19 to 6-9, 20-23 to 2-5, and 29 or anything else to 1.
		packet[9] = (byte) getRealGeqSendPos(selPos);
		for(int i=0;i<geqDatas.length;i++){
			packet[10+i] = (byte) geqDatas[i];
		}
		packet[41] = (byte) geqOnOff;
		return packet;
	}
	
	/**
	 * Each of the 28 outputs becomes one byte holding the gain's low 7 bits, with bit 7 set when
	 * its click flag is exactly 1, the same packing getGainValue does. For example flag 1 with
	 * gain 90 gives 0x80|0x5A = 0xDA. Index 38 holds the post flag and 39 is stop.
	 */
	public byte[] sendDigOut(){
		byte[] packet = new byte[40];
		packet = getDefData(packet,DIG_OUT_TYPE,packet.length);
		for(int i=0;i<28;i++){
			if(gb.digOutClicks[i]==1){
				packet[10+i] = (byte) ((gb.digOutClicks[i]<<7)|(gb.digOutGains[i]&0x7f));
			}else{
				packet[10+i] = (byte) (gb.digOutGains[i]&0x7f);
			}
		}
		packet[38] = (byte) gb.digiPostFlag;
		return packet;
	}
	
	/**
	 * Attack and release are each split into hundreds and remainder bytes, for example attack 1234
	 * → 12 at index 11 and 34 at index 12. Index 15 is the gate switch and 16 the stop byte.
	 */
	public byte[] sendGate(int chPos){
		byte[] packet = new byte[17];
		packet = getDefData(packet,GATE_TYPE,packet.length);
		packet[9] = (byte)(chPos+1);
		packet[10] = (byte)chs[chPos].gThres;
		packet[11] = (byte)(chs[chPos].gAttack/100);
		packet[12] = (byte)(chs[chPos].gAttack%100);
		packet[13] = (byte)(chs[chPos].gRelease/100);
		packet[14] = (byte)(chs[chPos].gRelease%100);
		packet[15] = (byte) chs[chPos].gateOnOff;
		return packet;	
	}

	/**
	 * For channels 0-29, writes one byte each at 10-39 with mute in bit 7 (when it is exactly 1)
	 * over the gain's low 7 bits.
	 */
	public byte[] sendGain(){
		byte[] packet = new byte[41];
		packet = getDefData(packet,GAIN_TYPE,packet.length);
		for(int i=0;i<30;i++){ 
			packet[10+i] = getGainValue(chs[i].mute,chs[i].gain);
		}
		return packet;
	}

	/**
	 * v48 values of the first 16 channels at 10-25; stop at 26.
	 */
	public byte[] sendV48(){
		byte[] packet = new byte[27];
		packet = getDefData(packet,V48_TYPE,packet.length);
		for(int i=0;i<16;i++){  
			packet[10+i] = (byte) chs[i].v48;
		}
		return packet;
	}
	
	/**
	 * Same hundreds and remainder split as sendGate for attack and release, then ratio, gain and
	 * switch at 15-17; 18 stays zero and 19 is the stop byte.
	 */
	public byte[] sendComp(int chPos){
		byte[] packet = new byte[20];
		packet = getDefData(packet,COMP_TYPE,packet.length);
		packet[9] = (byte)(chPos+1);
		packet[10] = (byte)chs[chPos].cThres;
		packet[11] = (byte)(chs[chPos].cAttack/100);
		packet[12] = (byte)(chs[chPos].cAttack%100);
		packet[13] = (byte)(chs[chPos].cRelease/100);
		packet[14] = (byte)(chs[chPos].cRelease%100);
		packet[15] = (byte)chs[chPos].cRatio;
		packet[16] = (byte)chs[chPos].cGain;
		packet[17] = (byte)chs[chPos].compOnOff;
		return packet;
	}	
	
	/**
	 * Six send levels at 10-15, then their six pre/post values at 16-21 in the same Aux1-4, FX1,
	 * FX2 order; stop at 22.
	 */
	public byte[] sendRout(int chPos){
		byte[] packet = new byte[23];
		packet = getDefData(packet,MIXER_TYPE,packet.length);
		packet[9] = (byte)(chPos+1);
		packet[10] = (byte)chs[chPos].mixAux1;
		packet[11] = (byte)chs[chPos].mixAux2;
		packet[12] = (byte)chs[chPos].mixAux3;
		packet[13] = (byte)chs[chPos].mixAux4;
		packet[14] = (byte)chs[chPos].mixFX1;
		packet[15] = (byte)chs[chPos].mixFX2;
		
		packet[16] = (byte)chs[chPos].mixAux1PrePost;
		packet[17] = (byte)chs[chPos].mixAux2PrePost;
		packet[18] = (byte)chs[chPos].mixAux3PrePost;
		packet[19] = (byte)chs[chPos].mixAux4PrePost;
		packet[20] = (byte)chs[chPos].mixFX1PrePost;
		packet[21] = (byte)chs[chPos].mixFX2PrePost;
		return packet;
	 			
	}		
		
	/**
	 * Copies the name to index 10 and pads it with 0x20 up to 8 bytes, filling 10-17 before the
	 * stop byte at 18; a 3-byte name, for example, fills 10-12 and padding fills 13-17. nameBytes
	 * must be at most 8 bytes long, and an empty array gives eight bytes of 0x20.
	 */
	public byte[] sendChangeChName(int chPos,byte[] nameBytes){
		byte[] packet = new byte[19];
		byte[] ac = {0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20};
		packet = getDefData(packet,CH_NAME_TYPE,packet.length);
		packet[9] = (byte)(chPos+1);
		System.arraycopy(nameBytes, 0, packet, 10, nameBytes.length);
		if(nameBytes.length<8){
			System.arraycopy(ac, 0, packet, 10+nameBytes.length, 8-nameBytes.length);
		}
		return packet;
	}
	
	/**
	 * Same padding scheme with a 16-byte field at 10-25 and the stop byte at 26.
	 */
	public byte[] sendChangeDevName(byte[] nameBytes){
		byte[] packet = new byte[27];
		byte[] ac = {0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20};
		packet = getDefData(packet,SET_DEV_TYPE,packet.length);
		System.arraycopy(nameBytes, 0, packet, 10, nameBytes.length);
		if(nameBytes.length<16){
			System.arraycopy(ac, 0, packet, 10+nameBytes.length, 16-nameBytes.length);
		}
		return packet;	
	}
	 
 	/**
 	 * Writing indices 9-11 before getDefData is harmless because getDefData writes only 0-8 and
 	 * the last index. The 16-byte name field sits at 12-27, padded with 0x20, before the stop byte
 	 * at 28.
 	 */
 	public byte[] sendSavePreName(byte[] nameBytes,int pSingTag,int pPage,int pIndex){
		byte[] packet = new byte[29];
		byte[] ac = {0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20};
		packet[9] = (byte)pSingTag;
		packet[10] = (byte)pPage;
		packet[11] = (byte)pIndex;
		packet = getDefData(packet,SAVE_PRE_TYPE,packet.length);
		
		System.arraycopy(nameBytes, 0, packet, 12, nameBytes.length);
		if(nameBytes.length<16){
			System.arraycopy(ac, 0, packet, 12+nameBytes.length, 16-nameBytes.length);
		}		
		return packet;	
	}
	 
	/**
	 * Same order as sendSavePreName: the payload at 9-10 is written first, then the frame; 11 is
	 * the stop byte.
	 */
	public byte[] sendDelPreset(int selIndex,int presetSingTag){
		byte[] packet = new byte[12];
		packet[9] = (byte)selIndex;
		packet[10] = (byte)presetSingTag;
		packet = getDefData(packet,DEL_PRE_TYPE,packet.length);
		return packet;	
	}
	
	/**
	 * 27-byte request whose payload area at 9-25 is all zero.
	 */
	public byte[] sendGetDeviceName(){
		byte[] packet = new byte[27];
		packet = getDefData(packet,DV_NAME_TYPE,packet.length);
		return packet;
	}
	
	/**
	 * The value at 10 is always 1; the channel is sent one-based.
	 */
	public byte[] sendLink(int chPos){
		byte[] packet = new byte[12];
		packet = getDefData(packet,LINK_TYPE,packet.length);
		packet[9] = (byte)(chPos+1);
		packet[10] = (byte)1;
		return packet;	
	}
	
	/**
	 * Uses CHANGE_DCA_TYPE (0x18, the same number as GET_PRESET_TYPE) as the command, with the
	 * preset tag at 9.
	 */
	public byte[] sendPresetList(int presetSingTag){
		byte[] packet = new byte[Packet_Length]; packet = getDefData(packet,CHANGE_DCA_TYPE,packet.length);
		packet[9] = (byte)presetSingTag; return packet;
		
		}
 
	
	/**
	 * Solo values for channels 0-29 at 10-39.
	 */
	public byte[] sendSolo(){
		
		byte[] packet = new byte[41];
		packet = getDefData(packet,SOLO_TYPE,packet.length);
		for(int i=0;i<30;i++){
			packet[10+i] = (byte) chs[i].solo;
		}
		return packet;
	}

	/**
	 * Builds a SOLO_TYPE frame from DCA membership instead of solo flags. For dcaIndex 0-5 each
	 * channel's byte is its dca1-dca6 value, or 0 for every channel when actFlag is 0. A dcaIndex
	 * outside 0-5 leaves all 30 bytes zero.
	 */
	public byte[] sendDcaSolo(int dcaIndex,int actFlag){
		
		byte[] packet = new byte[41];
		packet = getDefData(packet,SOLO_TYPE,packet.length);
		for(int i=0;i<30;i++){
			if(dcaIndex==0){
				packet[10+i] = actFlag==0?(byte)0:(byte)chs[i].dca1;
			}else if(dcaIndex==1){
				packet[10+i] = actFlag==0?(byte)0:(byte)chs[i].dca2;
			}else if(dcaIndex==2){
				packet[10+i] = actFlag==0?(byte)0:(byte)chs[i].dca3;
			}else if(dcaIndex==3){
				packet[10+i] = actFlag==0?(byte)0:(byte)chs[i].dca4;
			}else if(dcaIndex==4){
				packet[10+i] = actFlag==0?(byte)0:(byte)chs[i].dca5;
			}else if(dcaIndex==5){
				packet[10+i] = actFlag==0?(byte)0:(byte)chs[i].dca6;
			}
		}
		return packet;
	}
	
	/**
	 * Writes one channel's stored preset after the tag and page at 9-10: 12 bytes of invert, gain,
	 * mute, delay and gate fields (11-22), six EQ bands of six bytes (23-58), the EQ switch (59)
	 * and eight compressor bytes (60-67). Delay, attack, release and frequency are split into
	 * hundreds and remainder bytes. Bytes 68-75 stay zero and 76 is the stop byte.
	 */
	public byte[] sendLocalDspPre(int pSingTag,int pPage,DspLocData dlData){
		byte[] packet = new byte[77];
		packet = getDefData(packet,LOC_LOAD_PRE_TYPE,packet.length);
		packet[9] = (byte) pSingTag;
		packet[10] = (byte)pPage;
		int index = 11;
		packet[index] = (byte) dlData.invert;index++;
		packet[index] = (byte) dlData.gain;index++;
		packet[index] = (byte) dlData.mute;index++;
		packet[index] = (byte) (dlData.delay/100);index++;
		packet[index] = (byte) (dlData.delay%100);index++;
		packet[index] = (byte) dlData.delayOnOff;index++;
		packet[index] = (byte) dlData.gThres;index++;
		packet[index] = (byte) (dlData.gAttack/100);index++;
		packet[index] = (byte) (dlData.gAttack%100);index++;
		packet[index] = (byte) (dlData.gRelease/100);index++;
		packet[index] = (byte) (dlData.gRelease%100);index++;
		packet[index] = (byte) dlData.gateOnOff;index++;
		
		for(int i=0;i<6;i++){
			packet[index] = (byte) dlData.eqFilter[i];index++;
			packet[index] = (byte) (dlData.eqFreq[i]/100);index++;
			packet[index] = (byte) (dlData.eqFreq[i]%100);index++;
			packet[index] = (byte) dlData.eqFactor[i];index++;
			packet[index] = (byte) dlData.eqGain[i];index++;
			packet[index] = (byte) dlData.eqBypss[i];index++;
		}
		packet[index] = (byte) dlData.eqOnOff;index++;
		
		packet[index] = (byte) dlData.cThres;index++;
		packet[index] = (byte) (dlData.cAttack/100);index++;
		packet[index] = (byte) (dlData.cAttack%100);index++;
		packet[index] = (byte) (dlData.cRelease/100);index++;
		packet[index] = (byte) (dlData.cRelease%100);index++;
		packet[index] = (byte) dlData.cRatio;index++;
		packet[index] = (byte) dlData.cGain;index++;
		// Last field, so index is not advanced.
		packet[index] = (byte) dlData.compOnOff;
		return packet;
	}
	
	/**
	 * 31 GEQ gains at 11-41, the on/off flag at 42 and stop at 43.
	 */
	public byte[] sendLocGeqPre(int pSingTag,int pPage,GeqLocData glData){
		byte[] packet = new byte[44];
		packet = getDefData(packet,LOC_LOAD_PRE_TYPE,packet.length);
		packet[9] = (byte) pSingTag;
		packet[10] = (byte)pPage;
		
		for(int i=0;i<31;i++){
			packet[11+i] = (byte) glData.geqGains[i];
		}
		packet[42] = (byte) glData.geqOnOff;
		return packet;
	}
	
	/**
	 * Sends up to 12 effect items at 12-23 after the one-based page at 11; an item whose
	 * FxMaxArray entry is 98 is sent plus one. For page 5, slots 12-13 stay zero and item k goes
	 * to 14+k, so only items 0-9 are sent.
	 */
	public byte[] sendLocFxPre(int pSingTag,int pPage,int fxPagePos,FxLocData fxData){
		byte[] packet = new byte[25];
		packet = getDefData(packet,LOC_LOAD_PRE_TYPE,packet.length);
		packet[9] = (byte) pSingTag;
		packet[10] = (byte)pPage;
		packet[11] = (byte)(fxPagePos+1);
		
		for(int i=0;i<12;i++){
			if(fxPagePos!=5){
				if(StaticData.FxMaxArray[fxPagePos][i] == 98){
					packet[12+i] = (byte) (fxData.fxUiItemDatas[fxPagePos][i]+1);
				}
				else packet[12+i] = (byte) fxData.fxUiItemDatas[fxPagePos][i];
			}else{
				if(i>=2){
					if(StaticData.FxMaxArray[fxPagePos][i-2] == 98){
						packet[12+i] = (byte) (fxData.fxUiItemDatas[fxPagePos][i-2]+1);
					}
					else packet[12+i] = (byte) fxData.fxUiItemDatas[fxPagePos][i-2];
				}
			}
		}
		return packet;
	}
	

	
	/**
	 * The source is sent one-based at 9, then 30 destination click flags at 10-39 and a selection
	 * bitmask at 40, where each copySelDatas entry equal to 1 ORs in copyNums[i]. For example
	 * entries 1,0,1,0,… give 128|32 = 160, sent as the signed byte -96. copySelDatas must have at
	 * most 8 entries to stay inside copyNums.
	 */
	public byte[] sendCopy(int cbIndex){
		byte[] packet = new byte[42];
		packet = getDefData(packet,COPY_TYPE,packet.length);
		packet[9] = (byte) (cbIndex+1);
		for(int i=0;i<30;i++){
			packet[10+i] = (byte) gb.copyChClicks[i];
		}
		int copyBit=0;
		for(int i=0;i<gb.copySelDatas.length;i++){
			if(gb.copySelDatas[i]==1){
				copyBit = copyBit | copyNums[i];
			}
		}
		packet[40] = (byte) copyBit;
		return packet;
	}
	
	/**
	 * The caller's pageTab becomes the command byte. Layout: one-based DCA at 9, its gain and mute
	 * from the dcaN fields at 10-11, its active flag at 12, an 8-byte name at 13-20, zeros at
	 * 21-24, 29 click flags at 25-53, zero at 54 and stop at 55. An empty name makes getAscIIBytes
	 * return null, which is replaced by eight 0x20 bytes. The name should be at most 8 characters,
	 * and clicks must hold at least 29 entries.
	 */
	public byte[] sendDca(int pageTab,int dcaIndex,int[] clicks,String name){
		byte[] packet = new byte[56];
		byte[] ac = {0x20,0x20,0x20,0x20,0x20,0x20,0x20,0x20};
		byte[] nameBytes = getAscIIBytes(name);
		packet = getDefData(packet,pageTab,packet.length);
		packet[9] = (byte) (dcaIndex+1);
		packet[10] = (byte) getDcaGain(dcaIndex);
		packet[11] = (byte) getDcaMute(dcaIndex);
		packet[12] = (byte) gb.activeDcaFlag[dcaIndex];

		if(nameBytes!=null){
			System.arraycopy(nameBytes, 0, packet, 13, nameBytes.length);
			if(nameBytes.length<8){
				System.arraycopy(ac, 0, packet, 13+nameBytes.length, 8-nameBytes.length);
			}
		}else{
			for(int i=0;i<ac.length;i++){
				packet[13+i] = ac[i];
			}
		}
		for(int i=0;i<29;i++){
			packet[25+i] = (byte) clicks[i];
		}
		return packet;
	}
	
	/**
	 * Index 9 is fixed at 0; 10 is the one-based DCA, 11 its current gain and 12 the click flag;
	 * 13-14 stay zero and 15 is stop.
	 */
	public byte[] sendActiveGroup(int dcaIndex,int clickFlag){
		byte[] packet = new byte[16];
		packet = getDefData(packet,ACT_GROUP_TYPE,packet.length);
		packet[9] = (byte) 0;
		packet[10] = (byte) (dcaIndex+1);
		packet[11] = (byte) getDcaGain(dcaIndex);
		packet[12] = (byte) (clickFlag);
		return packet;
	}
	
	/**
	 * Sends the flag, then the DCA's solo status, then the one-based DCA index. getDcaSolo indexes
	 * dcaSoloStatus directly, so dcaIndex must lie within that array.
	 */
	public byte[] sendActiveGroupGain(int actFlag,int dcaIndex){
		byte[] packet = new byte[16];
		packet = getDefData(packet,ACT_GROUP_GAIN_TYPE,packet.length);
		packet[9] = (byte) actFlag;
		packet[10] = (byte) getDcaSolo(dcaIndex);
		packet[11] = (byte) (dcaIndex+1);
		return packet;
	}
	
	/**
	 * The command byte comes from pageTab, and chPos is sent as given rather than plus one as in
	 * most builders.
	 */
	public byte[] sendLoadDevicePreset(int pageTab,int chPos,int presetTab){
		byte[] packet = new byte[13];
		packet = getDefData(packet,pageTab,packet.length);
		packet[9] = (byte) chPos;
		packet[10] = (byte) presetTab;
		return packet;
	}
	
	/**
	 * 10-byte frame with no payload; index 9 is the stop byte.
	 */
	public byte[] sendRecall(){
		byte[] packet = new byte[10];
		packet = getDefData(packet,RECALL_TYPE,packet.length);
		return packet;
	}

	/**
	 * Full per-channel snapshot at 9-25: invert, gain, mute, delay split into hundreds and
	 * remainder, delay switch, digital-in gain packed with its switch in bit 7, v48, link, pan,
	 * main assign, aux 5-8 levels each packed with its pre/post flag in bit 7, and solo. Index 26
	 * stays zero and 27 is stop.
	 */
	public byte[] sendAssign(int chPos){
		byte[] packet = new byte[28];
		packet = getDefData(packet,ASSIGN_MAIN_TYPE,packet.length);
		packet[9] = (byte) (chPos+1);

		packet[10] = (byte) chs[chPos].invert;
		packet[11] = (byte) chs[chPos].gain;
		packet[12] = (byte) chs[chPos].mute;
		packet[13] = (byte) ((chs[chPos].delayValue)/100);
		packet[14] = (byte) ((chs[chPos].delayValue)%100);
		packet[15] = (byte) chs[chPos].delOnOff;
		packet[16] = getGainValue(chs[chPos].digInOnOff,chs[chPos].digInGain);
		packet[17] = (byte) chs[chPos].v48;
		packet[18] = (byte) chs[chPos].link;
		packet[19] = (byte) chs[chPos].panID;
		packet[20] = (byte) chs[chPos].assMain;
		packet[21] = getGainValue(chs[chPos].mixAux5PrePost,chs[chPos].mixAux5);
		packet[22] = getGainValue(chs[chPos].mixAux6PrePost,chs[chPos].mixAux6);
		packet[23] = getGainValue(chs[chPos].mixAux7PrePost,chs[chPos].mixAux7);
		packet[24] = getGainValue(chs[chPos].mixAux8PrePost,chs[chPos].mixAux8);
		packet[25] = (byte)chs[chPos].solo;
		return packet;
	}
	
	/**
	 * Identical to sendAssign except that byte 16 packs the caller's clickFlag instead of the
	 * stored digInOnOff, so it reflects the passed flag whatever the channel holds.
	 */
	public byte[] sendDigInAssign(int chPos,int clickFlag){
		byte[] packet = new byte[28];
		packet = getDefData(packet,ASSIGN_MAIN_TYPE,packet.length);
		packet[9] = (byte) (chPos+1);
		packet[10] = (byte) chs[chPos].invert;
		packet[11] = (byte) chs[chPos].gain;
		packet[12] = (byte) chs[chPos].mute;
		packet[13] = (byte) ((chs[chPos].delayValue)/100);
		packet[14] = (byte) ((chs[chPos].delayValue)%100);
		packet[15] = (byte) chs[chPos].delOnOff;
		packet[16] = getGainValue(clickFlag,chs[chPos].digInGain);
		packet[17] = (byte) chs[chPos].v48;
		packet[18] = (byte) chs[chPos].link;
		packet[19] = (byte) chs[chPos].panID;
		packet[20] = (byte) chs[chPos].assMain;
		packet[21] = getGainValue(chs[chPos].mixAux5PrePost,chs[chPos].mixAux5);
		packet[22] = getGainValue(chs[chPos].mixAux6PrePost,chs[chPos].mixAux6);
		packet[23] = getGainValue(chs[chPos].mixAux7PrePost,chs[chPos].mixAux7);
		packet[24] = getGainValue(chs[chPos].mixAux8PrePost,chs[chPos].mixAux8);
		packet[25] = (byte)chs[chPos].solo;
		return packet;
	}
	
	/**
	 * Identical to sendAssign except that byte 19 takes the pan of chs[panPos], while every other
	 * field comes from chs[chPos].
	 */
	public byte[] sendAssignByPan(int chPos,int panPos){
		byte[] packet = new byte[28];
		packet = getDefData(packet,ASSIGN_MAIN_TYPE,packet.length);
		packet[9] = (byte) (chPos+1);
		packet[10] = (byte) chs[chPos].invert;
		packet[11] = (byte) chs[chPos].gain;
		packet[12] = (byte) chs[chPos].mute;
		packet[13] = (byte) ((chs[chPos].delayValue)/100);
		packet[14] = (byte) ((chs[chPos].delayValue)%100);
		packet[15] = (byte) chs[chPos].delOnOff;
		packet[16] = getGainValue(chs[chPos].digInOnOff,chs[chPos].digInGain);
		packet[17] = (byte) chs[chPos].v48;
		packet[18] = (byte) chs[chPos].link;
		packet[19] = (byte) chs[panPos].panID;
		packet[20] = (byte) chs[chPos].assMain;
		
		packet[21] = getGainValue(chs[chPos].mixAux5PrePost,chs[chPos].mixAux5);
		packet[22] = getGainValue(chs[chPos].mixAux6PrePost,chs[chPos].mixAux6);
		packet[23] = getGainValue(chs[chPos].mixAux7PrePost,chs[chPos].mixAux7);
		packet[24] = getGainValue(chs[chPos].mixAux8PrePost,chs[chPos].mixAux8);
		packet[25] = (byte)chs[chPos].solo;
		return packet;	
	}
	
	/**
	 * 16-byte read request; 9-14 stay zero.
	 */
	public byte[] sendGetVersion(){
		byte[] packet = new byte[16];
		packet = getDefData(packet,READ_VER_TYPE,packet.length);
		return packet;
	}
	
	/**
	 * Generic builder: allocates packetLength bytes, writes the same header as getDefData, copies
	 * dataBytes from index 9 and then writes the stop byte. dataBytes may hold at most
	 * packetLength - 9 bytes or arraycopy throws. If it holds exactly that many, its last byte is
	 * replaced by the stop byte, so at most packetLength - 10 payload bytes survive.
	 */
	public byte[] SEND(int packetLength,int cmdVar,byte[] dataBytes){
		byte[] packet = new byte[packetLength];
		packet[0] = Strat_Bit_0;
		packet[1] = Strat_Bit_1;
		packet[2] = Strat_Bit_2;
		packet[3] = (byte)packetLength;
		packet[4] = APP_ID_1;
		packet[5] = APP_ID_2;
		packet[6] = LOCAL_ID_1;  
		packet[7] = LOCAL_ID_2;
		packet[8] = (byte) cmdVar;
		System.arraycopy(dataBytes, 0, packet, 9, dataBytes.length);
		packet[packetLength-1] = Stop_Bit_0;
		return packet;
	}
	
	/**
	 * Writes the frame into the given array in place and returns the same reference. packetLength
	 * is written only to index 3, while the stop byte always goes to the array's real last index,
	 * so the two differ when a caller passes another length, as sendLocScenePre does. The byte
	 * cast keeps only the low 8 bits, so a length over 127 reads as negative. A null array comes
	 * back as null with nothing written.
	 */
	public byte[] getDefData(byte[] packet,int cmdVar,int packetLength){
		if(packet!=null){
		packet[0] = Strat_Bit_0;
		packet[1] = Strat_Bit_1;
		packet[2] = Strat_Bit_2;
		packet[3] = (byte)packetLength;
		packet[4] = APP_ID_1;
		packet[5] = APP_ID_2;
		packet[6] = LOCAL_ID_1;
		packet[7] = LOCAL_ID_2;
		packet[8] = (byte) cmdVar;
		packet[packet.length-1] = Stop_Bit_0;
		}
		return packet;
	}

	/**
	 * Index 9 is 1 when chPos is 26 and 2 for any other channel, and the page is sent one-based at
	 * 10. For pages other than 5, items 0-11 go to 11-22, plus one when their FxMaxArray entry is
	 * 98 or 47. For page 5 only items 0-2 are sent, at 13-15, with only 98 adding one, while 11-12
	 * and 16-22 stay zero. The channel's mute is at 23 and stop at 24.
	 */
	public byte[] sendFX(int chPos,int fxPagePos){
		byte[] packet = new byte[25];
		packet = getDefData(packet,FX_TYPE,packet.length);
		packet[9] = (byte) (chPos==26?1:2);
		packet[10] = (byte) (fxPagePos+1);
		 
		if(fxPagePos!=5){
			for(int i=0;i<12;i++){
				if(StaticData.FxMaxArray[fxPagePos][i] == 98||StaticData.FxMaxArray[fxPagePos][i] == 47){
					packet[11+i] = (byte) (chs[chPos].fxUiItemDatas[fxPagePos][i]+1);
				}
				else packet[11+i] = (byte) chs[chPos].fxUiItemDatas[fxPagePos][i];
			}
		}else{
			for(int i=0;i<3;i++){
				if(StaticData.FxMaxArray[fxPagePos][i]== 98){
					packet[13+i] = (byte) (chs[chPos].fxUiItemDatas[fxPagePos][i]+1);
				}
				else{
					packet[13+i] = (byte) chs[chPos].fxUiItemDatas[fxPagePos][i];
				}
			}
		}
		packet[23] = (byte) chs[chPos].mute;
		return packet;
	}
	
	/**
	 * Selects dca1Gain to dca6Gain for indices 0-5; any other index yields 0.
	 */
	public int getDcaGain(int dcaIndex){
		if(dcaIndex==0)
			return gb.dca1Gain;
		else if(dcaIndex==1)
			return gb.dca2Gain;
		else if(dcaIndex==2)
			return gb.dca3Gain;	
		else if(dcaIndex==3)
			return gb.dca4Gain;
		else if(dcaIndex==4)
			return gb.dca5Gain;
		else if(dcaIndex==5)
			return gb.dca6Gain;
		return 0;
	}
	
	/**
	 * Same selection over the DCA mute fields, also 0 outside 0-5.
	 */
	public int getDcaMute(int dcaIndex){
		if(dcaIndex==0)
			return gb.dca1Mute;
		else if(dcaIndex==1)
			return gb.dca2Mute;
		else if(dcaIndex==2)
			return gb.dca3Mute;	
		else if(dcaIndex==3)
			return gb.dca4Mute;
		else if(dcaIndex==4)
			return gb.dca5Mute;
		else if(dcaIndex==5)
			return gb.dca6Mute;
		return 0;
	}
	
	/**
	 * No range check: an index outside dcaSoloStatus throws ArrayIndexOutOfBoundsException.
	 */
	public int getDcaSolo(int dcaIndex){
		return gb.dcaSoloStatus[dcaIndex];
	}
	
	/**
	 * Writes a whole scene in sequence after the tag at 9: 30 channels of 100 bytes (10-3009), two
	 * effect blocks of one page byte plus 12 pages of 12 items (3010-3299), nine GEQs of 31 gains
	 * and a switch (3300-3587), 28 packed digital outputs, six 45-byte DCA blocks, 41 preset
	 * selections and 11 trailing system bytes. 10 + 3000 + 290 + 288 + 28 + 270 + 41 + 11 = 3938,
	 * so the last write lands at 3937 and the stop byte at 3938 survives; any added field needs a
	 * matching size change.
	 */
	public byte[] sendLocScenePre(int pSingTag,SceneLocData sceneData){
		byte[] packet = new byte[3939];
		// the length byte of the scene packet is a fixed value, not the array length
		packet = getDefData(packet,LOC_LOAD_PRE_TYPE,245);
		packet[9] = (byte) pSingTag;
		int index = 10;
		// Each channel block is exactly 100 bytes. Delay, attack, release and frequency arrive
		// already split into high and low values and are copied without dividing.
		for(int i=0;i<30;i++){
			packet[index] = (byte) sceneData.invert[i];index++;
			packet[index] = (byte) sceneData.gain[i];index++;
			packet[index] = (byte) sceneData.mute[i];index++;
			packet[index] = (byte) (sceneData.hDelay[i]);index++;
			packet[index] = (byte) (sceneData.lDelay[i]);index++;
			packet[index] = (byte) sceneData.delayOnOff[i];index++;
			
			packet[index] = (byte)sceneData.gThres[i];index++;
			packet[index] = (byte)sceneData.gAttackH[i];index++;
			packet[index] = (byte)sceneData.gAttackL[i];index++;
			packet[index] = (byte)sceneData.gReleaseH[i];index++;
			packet[index] = (byte)sceneData.gReleaseL[i];index++;
			packet[index] = (byte)sceneData.gateOnOff[i];index++;
			
			for(int j=0;j<6;j++){
				packet[index] = (byte) sceneData.eqFilter[i][j];index++;
				packet[index] = (byte) (sceneData.eqFreqH[i][j]);index++;
				packet[index] = (byte) (sceneData.eqFreqL[i][j]);index++;
				packet[index] = (byte) sceneData.eqFactor[i][j];index++;
				packet[index] = (byte) sceneData.eqGain[i][j];index++;
				packet[index] = (byte) sceneData.eqBypss[i][j];index++;
			}
			packet[index] = (byte) sceneData.eqOnOff[i];index++;
			
			packet[index] = (byte) sceneData.cThres[i];index++;
			packet[index] = (byte) (sceneData.cAttackH[i]);index++;
			packet[index] = (byte) (sceneData.cAttackL[i]);index++;
			packet[index] = (byte) (sceneData.cReleaseH[i]);index++;
			packet[index] = (byte) (sceneData.cReleaseL[i]);index++;
			packet[index] = (byte) sceneData.cRatio[i];index++;
			packet[index] = (byte) sceneData.cGain[i];index++;
			packet[index] = (byte) sceneData.compOnOff[i];index++;
			
			packet[index] = (byte) sceneData.pan[i];index++;
			packet[index] = (byte) sceneData.solo[i];index++;
			packet[index] = (byte) sceneData.assignMain[i];index++;
			// These four zero bytes, and the later groups of two and three, count toward the fixed
			// 100-byte channel block.
			packet[index] = (byte) 0;index++;
			packet[index] = (byte) 0;index++;
			packet[index] = (byte) 0;index++;
			packet[index] = (byte) 0;index++;
			packet[index] = (byte) sceneData.mixAux1[i];index++;
			packet[index] = (byte) sceneData.mixAux2[i];index++;
			packet[index] = (byte) sceneData.mixAux3[i];index++;
			packet[index] = (byte) sceneData.mixAux4[i];index++;
			packet[index] = (byte) sceneData.mixFX1[i];index++;
			packet[index] = (byte) sceneData.mixFX2[i];index++;
			packet[index] = (byte) sceneData.mixAux1PrePost[i];index++;
			packet[index] = (byte) sceneData.mixAux2PrePost[i];index++;
			packet[index] = (byte) sceneData.mixAux3PrePost[i];index++;
			packet[index] = (byte) sceneData.mixAux4PrePost[i];index++;
			packet[index] = (byte) sceneData.mixFX1PrePost[i];index++;
			packet[index] = (byte) sceneData.mixFX2PrePost[i];index++;
			packet[index] = (byte) (sceneData.link[i]);index++;
			// Digital-in gain packed with its switch in bit 7 through getGainValue.
			packet[index] = getGainValue(sceneData.digInOnOff[i],sceneData.digInGain[i]);index++;
			packet[index] =(byte) sceneData.v48[i];index++;
			packet[index] = (byte) 0;index++;
			packet[index] = (byte) 0;index++;
			// Exactly 8 name bytes per channel, so each chNames row must have at least 8 entries.
			for(int j=0;j<8;j++){
				packet[index] = (byte) sceneData.chNames[i][j];index++;
			}
			packet[index] = (byte) sceneData.mixAux5[i];index++;
			packet[index] = (byte) sceneData.mixAux6[i];index++;
			packet[index] = (byte) sceneData.mixAux7[i];index++;
			packet[index] = (byte) sceneData.mixAux8[i];index++;
			packet[index] = (byte) sceneData.mixAux5PrePost[i];index++;
			packet[index] = (byte) sceneData.mixAux6PrePost[i];index++;
			packet[index] = (byte) sceneData.mixAux7PrePost[i];index++;
			packet[index] = (byte) sceneData.mixAux8PrePost[i];index++;
			packet[index] = (byte) 0;index++;
			packet[index] = (byte) 0;index++;
			packet[index] = (byte) 0;index++;
		}

		// Each effect block starts with its current page sent one-based, followed by all 12 pages
		// of 12 items, with the same plus-one rule as sendFX for FxMaxArray entries 98 or 47.
		for(int fxPos=0;fxPos<2;fxPos++){
			packet[index] =(byte)((fxPos==0?sceneData.fx1CurPos:sceneData.fx2CurPos)+1); index++;
			for(int i=0;i<12;i++){
				for(int j=0;j<12;j++){
					if(i!=5){
						if(StaticData.FxMaxArray[i][j]==98||StaticData.FxMaxArray[i][j]==47){
							packet[index] = (byte)((fxPos==0?sceneData.fx1UiItemsDatas[i][j]:sceneData.fx2UiItemsDatas[i][j])+1); index++;
						}
						else{
							packet[index] = (byte)(fxPos==0?sceneData.fx1UiItemsDatas[i][j]:sceneData.fx2UiItemsDatas[i][j]); index++;
						}
					}else{
						// Page 5 writes two zeros first, then items 0-9, shifted two slots as in
						// sendLocFxPre and with only 98 adding one.
						if(j<2){
							packet[index] = 0;index++;
						}else{
							if(StaticData.FxMaxArray[i][j-2]==98){
								packet[index] = (byte)((fxPos==0?sceneData.fx1UiItemsDatas[i][j-2]:sceneData.fx2UiItemsDatas[i][j-2])+1); index++;
							}
							else{
								packet[index] = (byte)(fxPos==0?sceneData.fx1UiItemsDatas[i][j-2]:sceneData.fx2UiItemsDatas[i][j-2]); index++;
							}
						}
					}
				}
			}
		}
		
		// Nine GEQ blocks of 32 bytes: 31 gains, then the switch.
		for(int i=0;i<9;i++){
			for(int j=0;j<31;j++){
				packet[index] = (byte) sceneData.geqGainData[i][j];index++;
			}
			packet[index] = (byte) sceneData.geqOnOff[i];index++;
		}
		// Each digital output byte packs its click flag into bit 7 over the gain's low 7 bits.
		for(int i=0;i<28;i++){
			packet[index] = getGainValue(sceneData.digOutClicks[i],sceneData.digOutGains[i]);index++;
		}
		
		// Six DCA blocks of 45 bytes: gain, mute, a constant 0x01, a 12-byte name and 30 click
		// flags.
		for(int i=0;i<6;i++){
			if(i==0){
				packet[index] = (byte)sceneData.dca1Gain;index++;
				packet[index] = (byte)sceneData.dca1Mute;index++;
			}else if(i==1){
				packet[index] = (byte)sceneData.dca2Gain;index++;
				packet[index] = (byte)sceneData.dca2Mute;index++;
			}else if(i==2){
				packet[index] = (byte)sceneData.dca3Gain;index++;
				packet[index] = (byte)sceneData.dca3Mute;index++;
			}else if(i==3){
				packet[index] = (byte)sceneData.dca4Gain;index++;
				packet[index] = (byte)sceneData.dca4Mute;index++;
			}else if(i==4){
				packet[index] = (byte)sceneData.dca5Gain;index++;
				packet[index] = (byte)sceneData.dca5Mute;index++;
			}else if(i==5){
				packet[index] = (byte)sceneData.dca6Gain;index++;
				packet[index] = (byte)sceneData.dca6Mute;index++;
			}
			packet[index] = (byte) 0x01;index++;
			for(int j=0;j<12;j++){
				// Names are cut or padded with 0x20 to 12 bytes; a null dcaNames array gives 12
				// bytes of 0x20 for every DCA.
				if(sceneData.dcaNames!=null){
					if(j<sceneData.dcaNames[i].length){
						packet[index] = (byte) sceneData.dcaNames[i][j];index++;
					}else{
						packet[index] = (byte) 0x20;index++;
					}
				}else{
					packet[index] = (byte) 0x20;index++;	
				}
			}

			for(int j=0;j<30;j++){
				packet[index] = (byte) sceneData.dcaClicks[i][j];index++;
			}
		}
		
		// Preset selections: 30 channel, 2 effect and 9 GEQ entries, then the scene selection and
		// PFL.
		for(int i=0;i<30;i++){
			packet[index] = (byte) sceneData.chSelPreDatas[i];index++;
		}
		for(int i=0;i<2;i++){
			packet[index] = (byte) sceneData.fxSelPreDatas[i];index++;
		}
		for(int i=0;i<9;i++){
			packet[index] = (byte) sceneData.geqSelPreDatas[i];index++;  
		}
		
		packet[index] = (byte) sceneData.sceneSelPreData;index++;
		packet[index] = (byte) sceneData.PFL;index++;

		// Lcd and Knob are copied as stored, without the plus one that sendSysDefSetting and
		// sendLcdKnob apply.
		packet[index] = (byte) sceneData.Lcd;index++;
		packet[index] = (byte) sceneData.Knob;index++;
		packet[index] = (byte) 0;index++;
		packet[index] = (byte) 0;index++;
		packet[index] = (byte) 0;index++;
		
		packet[index] = (byte) 0;index++;
		packet[index] = (byte) 0;index++;
		packet[index] = (byte) 0;index++;
		// Final payload byte, at index 3937; osMode is sent as stored here, while
		// sendSysDefSetting maps it to 1 or 2.
		packet[index] = (byte) (sceneData.osMode);index++;
		return packet;
	}
	/**
	 * Returns the other member of a zero-based pair: after incrementing, an odd value is returned
	 * as is and an even one minus 2, so 0 → 1, 1 → 0, 2 → 3 and 3 → 2.
	 */
	public int getLinkPos(int pos){
		pos++;
		if(pos%2==1){
			return pos;
		}else{
			return pos-2;
		}
	}
	/**
	 * Casts each char to a byte, keeping its low 8 bits, so only characters up to 0xFF keep their
	 * full value. An empty string gives null rather than an empty array, and a null string throws
	 * NullPointerException at name.length().
	 */
	public byte[] getAscIIBytes(String name){
		if(name.length()>0){
			byte[] wvByte = new byte[name.length()];
			for(int i=0;i<name.length();i++){
				wvByte[i] = (byte) name.charAt(i);
			}
			return wvByte;
		}else{
			return null;
		}
	}
	/**
	 * Packs a flag and a value into one byte: bit 7 is set only when onOff is exactly 1, and the
	 * value keeps its low 7 bits. For example onOff 1 with value 100 gives 0x80|0x64 = 0xE4 (byte
	 * -28), and onOff 0 with value 200 gives 200 & 0x7F = 72.
	 */
	public byte getGainValue(int onOff,int guanValue){
		byte value = 0;
		if(onOff==1)
			value = (byte) ((onOff<<7)|(guanValue&0x7f));
		else value = (byte) (guanValue&0x7f);
		return value;
	}
	/**
	 * Maps a selection position to a device slot: 0-3 → 6-9, 4-7 → 2-5, and 8 or any other value →
	 * 1. It yields the same slot numbers that getRealGeqSendPos produces for 16-19, 20-23 and 29.
	 */
	public int getRealGeqSelChPos(int geqSelPos){
		if(0<=geqSelPos&&geqSelPos<=3){
			geqSelPos = geqSelPos + 6;
		}else if(geqSelPos==4){
			geqSelPos = 2;
		}else if(geqSelPos==5){
			geqSelPos = 3;
		}else if(geqSelPos==6){
			geqSelPos = 4;
		}else if(geqSelPos==7){
			geqSelPos = 5;
		}else if(geqSelPos==8){
			geqSelPos = 1;
		}else{
			geqSelPos = 1;
		}
		return geqSelPos;	
	}
	/**
	 * Maps a selection position to the slot sent at index 9 of sendGEQ: 29 → 1, 16-19 → 6-9 by
	 * subtracting 10, 20-23 → 2-5 by subtracting 18, and anything else → 1.
	 */
	public int getRealGeqSendPos(int geqSelPos){
		if(geqSelPos==29){
			geqSelPos = 1;
		}else if(16<=geqSelPos&&geqSelPos<=19){
			geqSelPos = geqSelPos - 10;
		}else if(20<=geqSelPos&&geqSelPos<=23){
			geqSelPos = geqSelPos - 18;
		}else{
			geqSelPos = 1;
		}
		return geqSelPos;
	}
	
	/**
	 * Maps a UI band position to the band byte in sendEQ: 4 → 0, 5 → 1, and any other value plus
	 * 2, so 0 → 2 and 3 → 5.
	 */
	public int getRecPageRealEQPos(int pos){
		if(pos==4)
			pos = 0;
	    else if(pos==5)
			pos = 1;
		else
			pos = pos +2;	
		return pos;

	}
	/**
	 * Maps a band number as 1 → 4 and 2 → 5, and any other value minus 3, so 3 → 0 and 8 → 5.
	 */
	public int getRecRealEQPos(int pos){
		if(pos==1)
			pos = 4;
		else if(pos==2)
			pos = 5;
		else
			pos = pos - 3;	
		return pos;
	}
}
