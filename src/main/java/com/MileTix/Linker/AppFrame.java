package com.MileTix.Linker;

import com.MileTix.util.TransformationTask;
import com.MileTix.util.base.BevelBorder;
import com.MileTix.util.base.EmptyBorder;
import com.MileTix.util.base.ImageButton;
import com.MileTix.util.base.ImagePanel;
import com.MileTix.util.base.ProgressBar;
import com.MileTix.util.base.RadioButtonGroupPanel;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class AppFrame extends JFrame {
	/**
	 * Loaded when the class initializes, so a missing MessageBundle fails class loading before any
	 * frame exists; every visible text is looked up here with its English wording as the key.
	 */
	static java.util.ResourceBundle APP_BUNDLE = java.util.ResourceBundle
			.getBundle("MessageBundle"); //$NON-NLS-1$
	/**
	 * Set by each constructor call before the first getRect, getFont, getDimension or getInt; the
	 * cast requires a ListResourceBundle subclass, which is what lets keys map to Font, Rectangle
	 * and Dimension objects instead of only strings.
	 */
	static java.util.ListResourceBundle APPATTR_BUNDLE;

	// constants
	public final static int HALF_SECOND = 500;
	// end of constants

	static Object roseAppDisp;
	/**
	 * Set by radioButtonGroupPanel1_mouseClicked: true when option index 0 is selected, false
	 * otherwise.
	 */
	private boolean isNewProject;
	private String projectPath;
	private String projectName;
	/**
	 * True only for the fourth transform option (index 3); it turns on CheckboxMouseListener's
	 * cross-selection and, for version 2, the weight of 3 units per class on the combined page in
	 * doTransform.
	 */
	private boolean isMappingAsked;
	/**
	 * False only for option index 1; options 0, 2 and 3 all include classes.
	 */
	private boolean isClassInvolved;
	/**
	 * Holds 2 or 3 once goNext leaves page 0, and 0 before that; it picks the file extension
	 * (.project or .mwp), the chooser filter, the package query in appInitEx and the unit weights
	 * in doTransform.
	 */
	private int topLink_version;
	/**
	 * Filled at most once by appInitEx; checkbox i on every page is built from element i, and
	 * doTransform maps a ticked box back through that same index, so the list must not change
	 * between building a page and transforming.
	 */
	private java.util.List packages;
	private java.util.List schemas;
	/**
	 * doTransform appends the name of every ticked package here; read through getSelectedPackages.
	 */
	private java.util.List selectedPackages;
	private java.util.List selectedSchemas;
	private com.MileTix.lib.ComRoseApp comApp;
	private com.MileTix.meta.TransferProject metaProject;
	protected com.rational.java2rei.RoseApplication roseApp; // ROSE COM.
	/**
	 * Created by each doTransform run; while it is running, exitApplication leaves the window
	 * open.
	 */
	private javax.swing.Timer timer;
	private com.MileTix.util.TransformationTask tranTask;
	/**
	 * False from the moment a run starts (setDone(false)) until setDone(true); goNext on the
	 * progress page acts only while it is true.
	 */
	protected boolean done;
	/**
	 * Set when the wizard moves forward or a selection page is hidden on a forward move; on the
	 * progress page a true value means the transform must run again, and it is cleared as soon as
	 * a run starts.
	 */
	protected boolean anyChange;
	/**
	 * Makes windowActivated try to connect only on the first activation.
	 */
	private boolean startFlag;
	private java.util.List mappedClassName;
	private CheckboxMouseListener checkMouseListener;
	private CheckMouse checkMouse;
	/**
	 * Focus manager saved by each selection page just before the Swing focus manager is disabled;
	 * goNext and goPrevious reinstall it and KeyEventMonitor moves focus through it. It stays null
	 * until the first selection page gains focus.
	 */
	private javax.swing.FocusManager fm;
	private boolean isInitialized;
	/**
	 * Lets JPanel1_focusGained call appInitEx only on the first visit to the project page.
	 */
	private boolean isInitializedEx;

	/**
	 * Lets addNotify enlarge the frame by its insets only once.
	 */
	boolean frameSizeAdjusted = false;
	/**
	 * Holds the eight pages in the order they are added in the constructor; the index checks in
	 * goNext and CheckMouse (0 welcome, 1 project, 3 packages, 4 schemas, 5 both, 6 progress)
	 * match that add order.
	 */
	CustomWizard AppWizard = new CustomWizard(this);
	Panel WelcomePanel = new Panel();
	ImagePanel ImagePanel = new ImagePanel();
	ImagePanel ImagePanelEnd = new ImagePanel();
	JTextArea JTextArea1 = new JTextArea();
	JTextArea JTextArea2 = new JTextArea();
	JTextArea JTextArea3 = new JTextArea();
	JRadioButton JRadioButton1 = new JRadioButton();
	JRadioButton JRadioButton2 = new JRadioButton();
	ButtonGroup group = new ButtonGroup();
	JPanel radioButtonPanel = new JPanel();
	JTextArea radioButtonText = new JTextArea();
	JPanel JPanel1 = new JPanel();
	JPanel JPanel1_1 = new JPanel();
	JLabel JLabel1 = new JLabel();
	JLabel JLabel14 = new JLabel();
	Checkbox radioButtonNew = new Checkbox();
	CheckboxGroup Group1 = new CheckboxGroup();
	TextField textFieldPath = new TextField();
	JButton JButtonPath = new JButton();
	JLabel JLabel15 = new JLabel();
	JPanel JPanel2 = new JPanel();
	JPanel JPanel2_1 = new JPanel();
	RadioButtonGroupPanel radioButtonGroupPanel2 = new RadioButtonGroupPanel();
	Checkbox radioButton1 = new Checkbox();
	Checkbox radioButton2 = new Checkbox();
	Checkbox radioButton3 = new Checkbox();
	Checkbox radioButton4 = new Checkbox();
	JLabel JLabel12 = new JLabel();
	JLabel JLabel13 = new JLabel();
	JPanel JPanel3 = new JPanel();
	JPanel JPanel3_1 = new JPanel();
	JButton JButtonAllSelect = new JButton();
	JButton JButtonNoSelect = new JButton();
	JLabel JLabel11 = new JLabel();
	ScrollPane ScrollPane1 = new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
	JPanel JPanelPackage = new JPanel();
	JLabel JLabel9 = new JLabel();
	JLabel JLabel10 = new JLabel();
	JPanel JPanel4 = new JPanel();
	JLabel JLabel7 = new JLabel();
	JLabel JLabel8 = new JLabel();
	JTextPane JTextPane2 = new JTextPane();
	JButton JButton1 = new JButton();
	JButton JButton2 = new JButton();
	JLabel JLabel6 = new JLabel();
	ScrollPane ScrollPane2 = new ScrollPane();
	JPanel JPanelSchema = new JPanel();
	JPanel JPanel5 = new JPanel();
	JLabel JLabel2 = new JLabel();
	JLabel JLabel3 = new JLabel();
	JPanel JPanelProgress = new JPanel();
	JLabel JLabelProgress1 = new JLabel();
	JLabel JLabelProgress2 = new JLabel();
	JTextPane JTextPaneProgress = new JTextPane();
	JTextPane JTextPane3 = new JTextPane();
	JLabel JLabel4 = new JLabel();
	JLabel JLabel5 = new JLabel();
	JButton JButton3 = new JButton();
	JButton JButton4 = new JButton();
	ScrollPane ScrollPane3 = new ScrollPane();
	JPanel JPanelBothPackage = new JPanel();
	ScrollPane ScrollPane4 = new ScrollPane();
	JPanel JPanelBothSchema = new JPanel();
	JPanel JPanelFinish = new JPanel();
	ImageButton imageButton2 = new ImageButton();
	JTextArea JTextArea10 = new JTextArea();
	JTextArea JTextArea11 = new JTextArea();
	JTextArea JTextArea12 = new JTextArea();
	ProgressBar progressBar1 = new ProgressBar();
	BevelBorder bevelBorder1 = new BevelBorder();
	EmptyBorder emptyBorder1 = new EmptyBorder();
	BevelBorder bevelBorder2 = new BevelBorder();

	/**
	 * Builds every page with null layouts, sets default project values and wires listeners; the
	 * frame is sized and centred but not shown, and the wait cursor stays until windowActivated
	 * has connected.
	 */
	public AppFrame() {
		// Must come before the first getFont or getRect call below, since all of them read this
		// bundle.
		APPATTR_BUNDLE = (java.util.ListResourceBundle) java.util.ResourceBundle.getBundle("com.MileTix.Linker.AppUIAttributeBundle"); //$NON-NLS-1$
		fm = null;
		isInitialized = false;
		isInitializedEx = false;
		setIconImage(new ImageIcon("toplink/images/roseico.gif").getImage());
		setTitle(APP_BUNDLE.getString("Rational Rose TOPLink Transformation Wizard"));
		// Closing is routed through windowClosing to exitApplication, so the user is asked first
		// and a running transform keeps the window open.
		setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(null);
		getContentPane().setFont(getFont("CONTENTPANE_FONT"));
		setSize(getDimension("APPFRM_SIZE"));
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();
		int frmWidth = getSize().width;
		int frmHeight = getSize().height;
		// Centres the frame: on a 1280-pixel-wide screen a 500-pixel-wide frame gets its left edge
		// at (1280 - 500) / 2 = 390.
		setBounds((screenSize.width - frmWidth) / 2,
				(screenSize.height - frmHeight) / 2, frmWidth, frmHeight);
		setResizable(false);
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		// The bean setters here and below declare PropertyVetoException; a veto is ignored and the
		// component keeps its previous value.
		try {
			AppWizard.setHelpButtonVisible(false);
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			AppWizard.setCombinedButton(true);
		} catch (java.beans.PropertyVetoException e) {
		}
		getContentPane().add(AppWizard);
		AppWizard.setBackground(java.awt.Color.lightGray);
		AppWizard.setBounds(getRect("APPFRM_WIZARD_BOUNDS"));
		WelcomePanel.setLayout(null);
		// Page 0, the welcome page, also carries the version choice that goNext reads.
		AppWizard.add(WelcomePanel);
		WelcomePanel.setFont(getFont("WELCOMEPANE_FONT"));
		WelcomePanel.setBackground(java.awt.Color.white);
		WelcomePanel.setBounds(getRect("APPFRM_WELCOME_BOUNDS"));
		WelcomePanel.setVisible(true);
		try {
			ImagePanel.setImageURL(com.MileTix.util.base.RelativeURL
					.getURL("toplink/images/Watermark_FNL.JPG"));
		} catch (java.net.MalformedURLException e) {
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			ImagePanel.setStyle(2);
		} catch (java.beans.PropertyVetoException e) {
		}
		ImagePanel.setLayout(null);
		WelcomePanel.add(ImagePanel);
		ImagePanel.setBackground(java.awt.Color.white);
		ImagePanel.setForeground(java.awt.Color.white);
		ImagePanel.setBounds(getRect("APPFRM_IMGPANEL_BOUNDS"));
		JTextArea1.setRows(2);
		JTextArea1.setRequestFocusEnabled(false);
		JTextArea1.setText(APP_BUNDLE
				.getString("Welcome to the Rational Rose TOPLink Transformation Wizard"));
		JTextArea1.setLineWrap(true);
		JTextArea1.setAutoscrolls(false);
		JTextArea1.setWrapStyleWord(true);
		JTextArea1.setTabSize(4);
		JTextArea1.setDisabledTextColor(java.awt.Color.black);
		JTextArea1.setEditable(false);
		JTextArea1.setEnabled(false);
		WelcomePanel.add(JTextArea1);
		JTextArea1.setFont(getFont("JTEXTAREA1_FONT"));
		JTextArea1.setBounds(getRect("APPFRM_JTEXTAREA1_BOUNDS"));
		JTextArea2.setText(APP_BUNDLE.getString("This wizard guides you through the process of transforming information from your Rational Rose model to a TOPLink project."));
		JTextArea2.setFont(getFont("JTEXTAREA2_FONT"));
		JTextArea2.setLineWrap(true);
		JTextArea2.setAutoscrolls(false);
		JTextArea2.setWrapStyleWord(true);
		JTextArea2.setDisabledTextColor(java.awt.Color.black);
		JTextArea2.setEditable(false);
		JTextArea2.setEnabled(false);
		WelcomePanel.add(JTextArea2);
		JTextArea2.setBounds(getRect("APPFRM_JTEXTAREA2_BOUNDS"));
		JTextArea3.setRequestFocusEnabled(false);
		JTextArea3.setText(APP_BUNDLE.getString("To continue, click Next."));
		JTextArea3.setFont(getFont("JTEXTAREA3_FONT"));
		JTextArea3.setLineWrap(true);
		JTextArea3.setDisabledTextColor(java.awt.Color.black);
		JTextArea3.setEditable(false);
		JTextArea3.setEnabled(false);
		WelcomePanel.add(JTextArea3);
		JTextArea3.setBounds(getRect("APPFRM_JTEXTAREA3_BOUNDS"));
		radioButtonText.setText(APP_BUNDLE.getString("SELECT_TOPLINK_VERSION"));
		radioButtonText.setBackground(java.awt.Color.white);
		radioButtonText.setForeground(java.awt.Color.black);
		radioButtonText.setEditable(false);
		radioButtonText.setFont(getFont("RADIOBUTTONTEXT_FONT"));
		radioButtonPanel.add(radioButtonText);
		JRadioButton1.setText(APP_BUNDLE.getString("TOPLINK_V2"));
		JRadioButton1.setBackground(java.awt.Color.white);
		JRadioButton1.setForeground(java.awt.Color.black);
		radioButtonPanel.add(JRadioButton1);
		group.add(JRadioButton1);
		JRadioButton2.setText(APP_BUNDLE.getString("TOPLINK_V3"));
		JRadioButton2.setBackground(java.awt.Color.white);
		JRadioButton2.setForeground(java.awt.Color.black);
		radioButtonPanel.add(JRadioButton2);
		group.add(JRadioButton2);
		// Version 3 is preselected, and goNext falls back to 3 as well if neither button is
		// selected.
		group.setSelected(JRadioButton2.getModel(), true);
		radioButtonPanel.setBounds(getRect("APPFRM_RADIOBUTTONPANEL_BOUNDS"));
		radioButtonPanel.setBackground(java.awt.Color.white);
		WelcomePanel.add(radioButtonPanel);
		JPanel1.setLayout(null);
		// Page 1: the project file path, checked by checkProjectPath when the user leaves it.
		AppWizard.add(JPanel1);
		JPanel1.setBounds(getRect("APPFRM_JPANEL1_BOUNDS"));
		JPanel1.setVisible(false);
		JPanel1_1.setRequestFocusEnabled(false);
		JPanel1_1.setBorder(bevelBorder1);
		JPanel1_1.setLayout(null);
		JPanel1_1.setEnabled(false);
		JPanel1.add(JPanel1_1);
		JPanel1_1.setBackground(java.awt.Color.white);
		JPanel1_1.setForeground(java.awt.Color.black);
		JPanel1_1.setFont(getFont("JPANEL1_1_FONT"));
		JPanel1_1.setBounds(getRect("APPFRM_JPANEL1_1_BOUNDS"));
		JLabel1.setText(APP_BUNDLE.getString("Specify a File"));
		JLabel1.setEnabled(true);
		JPanel1_1.add(JLabel1);
		JLabel1.setFont(getFont("JLABEL1_FONT"));
		JLabel1.setForeground(java.awt.Color.black);
		JLabel1.setBounds(getRect("APPFRM_JLABEL1_BOUNDS"));
		JLabel14.setText(APP_BUNDLE.getString("Choose an existing TOPLink project or create a new TOPLink project"));
		JLabel14.setEnabled(true);
		JPanel1_1.add(JLabel14);
		JLabel14.setBounds(getRect("APPFRM_JLABEL14_BOUNDS"));
		JLabel4.setForeground(java.awt.Color.black);
		JPanel1.add(textFieldPath);
		textFieldPath.setBounds(getRect("APPFRM_TEXTFILEPATH_BOUNDS"));
		JButtonPath.setText(APP_BUNDLE.getString("Browse..."));
		JButtonPath.setActionCommand("Browse...");
		JButtonPath.setMnemonic('R');
		JPanel1.add(JButtonPath);
		JButtonPath.setBounds(getRect("APPFRM_JBUTTONPATH_BOUNDS"));
		JLabel15.setText(APP_BUNDLE.getString("Project:"));
		JPanel1.add(JLabel15);
		JLabel15.setForeground(java.awt.Color.black);
		JLabel15.setBounds(getRect("APPFRM_JLABEL15_BOUNDS"));
		JPanel2.setLayout(null);
		// Page 2: the choice of what to transform; its option index decides which selection page
		// comes next.
		AppWizard.add(JPanel2);
		JPanel2.setBackground(java.awt.Color.white);
		JPanel2.setBounds(getRect("APPFRM_JPANEL2_BOUNDS"));
		JPanel2.setVisible(false);
		JPanel2_1.setLayout(null);
		JPanel2.add(JPanel2_1);
		JPanel2_1.setBounds(getRect("APPFRM_JPANEL2_1_BOUNDS"));
		try {
			radioButtonGroupPanel2.setSelectedRadioButtonIndex(0);
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			radioButtonGroupPanel2.setBevelStyle(3);
		} catch (java.beans.PropertyVetoException e) {
		}
		radioButtonGroupPanel2.setLayout(null);
		JPanel2_1.add(radioButtonGroupPanel2);
		radioButtonGroupPanel2.setBounds(getRect("APPFRM_RADIOBUTTONGRPPANEL2_BOUNDS"));
		radioButton1.setCheckboxGroup(Group1);
		// Option 0 starts selected, matching the isMappingAsked false and isClassInvolved true
		// defaults set at the end of the constructor.
		radioButton1.setState(true);
		radioButton1.setLabel(APP_BUNDLE
				.getString("Classes only"));
		radioButtonGroupPanel2.add(radioButton1);
		radioButton1.setBounds(getRect("APPFRM_RADIOBUTTON1_BOUNDS"));
		radioButton2.setCheckboxGroup(Group1);
		radioButton2.setLabel(APP_BUNDLE
				.getString("Tables only"));
		radioButtonGroupPanel2.add(radioButton2);
		radioButton2.setBounds(getRect("APPFRM_RADIOBUTTON2_BOUNDS"));
		radioButton3.setCheckboxGroup(Group1);
		radioButton3.setLabel(APP_BUNDLE
				.getString("Classes and Tables without mapping"));
		radioButtonGroupPanel2.add(radioButton3);
		radioButton3.setBounds(getRect("APPFRM_RADIOBUTTON3_BOUNDS"));
		radioButton4.setCheckboxGroup(Group1);
		radioButton4.setLabel(APP_BUNDLE
				.getString("Classes and Tables with mapping"));
		radioButtonGroupPanel2.add(radioButton4);
		radioButton4.setBounds(getRect("APPFRM_RADIOBUTTON4_BOUNDS"));
		JLabel12.setText(APP_BUNDLE.getString("Specify information to be transformed"));
		JLabel12.setBorder(emptyBorder1);
		JLabel12.setEnabled(true);
		JPanel2.add(JLabel12);
		JLabel12.setForeground(java.awt.Color.black);
		JLabel12.setFont(getFont("JLABEL12_FONT"));
		JLabel12.setBounds(getRect("APPFRM_JLABEL12_BOUNDS"));
		JLabel13.setRequestFocusEnabled(false);
		JLabel13.setText(APP_BUNDLE
				.getString("Choose what information is to be transformated from Rose to TOPLink."));
		JLabel13.setOpaque(true);
		JLabel13.setEnabled(true);
		JPanel2.add(JLabel13);
		JLabel13.setForeground(java.awt.Color.black);
		JLabel13.setBackground(java.awt.Color.white);
		JLabel13.setBounds(getRect("APPFRM_JLABEL13_BOUNDS"));
		JPanel3.setLayout(null);
		// Page 3: package checkboxes, rebuilt by JPanel3_focusGained.
		AppWizard.add(JPanel3);
		JPanel3.setBackground(java.awt.Color.white);
		JPanel3.setBounds(getRect("APPFRM_JPANEL3_BOUNDS"));
		JPanel3.setVisible(true);
		JPanel3_1.setLayout(null);
		JPanel3.add(JPanel3_1);
		JPanel3_1.setBackground(java.awt.Color.lightGray);
		JPanel3_1.setBounds(getRect("APPFRM_JPANEL3_1_BOUNDS"));
		JButtonAllSelect.setText(APP_BUNDLE.getString("Select All"));
		JButtonAllSelect.setActionCommand("Select All");
		JButtonAllSelect.setBounds(getRect("APPFRM_JBUTTONALLSELECT_BOUNDS"));
		JButtonNoSelect.setText(APP_BUNDLE.getString("Deselect All"));
		JButtonNoSelect.setActionCommand("Deselect All");
		JButtonNoSelect.setBounds(getRect("APPFRM_JBUTTONNOSELECT_BOUNDS"));
		JLabel11.setText(APP_BUNDLE.getString("Packages:"));
		JLabel11.setEnabled(true);
		JPanel3_1.add(JLabel11);
		JLabel11.setBackground(new java.awt.Color(204, 204, 204));
		JLabel11.setBounds(getRect("APPFRM_JLABEL11_BOUNDS"));
		ScrollPane1.setBackground(java.awt.Color.white);
		ScrollPane1.setEnabled(true);
		ScrollPane1.setVisible(true);
		JPanel3_1.add(ScrollPane1);
		JPanel3_1.setEnabled(true);
		JPanel3_1.setVisible(true);
		ScrollPane1.setBounds(getRect("APPFRM_SCROLLPANEL1_BOUNDS"));
		ScrollPane1.add(JPanelPackage);
		JPanelPackage.setBackground(java.awt.Color.white);
		JPanelPackage.setForeground(java.awt.Color.black);
		JPanelPackage.setEnabled(true);
		JPanelPackage.setVisible(true);
		JLabel9.setText(APP_BUNDLE.getString("Choose Package(s)"));
		JLabel9.setOpaque(true);
		JLabel9.setEnabled(true);
		JPanel3.add(JLabel9);
		JLabel9.setForeground(java.awt.Color.black);
		JLabel9.setBackground(java.awt.Color.white);
		JLabel9.setFont(getFont("JLABEL9_FONT"));
		JLabel9.setBounds(getRect("APPFRM_JLABEL9_BOUNDS"));
		JLabel10.setText(APP_BUNDLE
				.getString("Select the package(s) that include the classes to be transformed."));
		JLabel10.setOpaque(true);
		JPanel3.add(JLabel10);
		JLabel10.setForeground(java.awt.Color.black);
		JLabel10.setBackground(java.awt.Color.white);
		JLabel10.setFont(getFont("JLABEL10_FONT"));
		JLabel10.setBounds(getRect("APPFRM_JLABEL10_BOUNDS"));
		JPanel4.setLayout(null);
		// Page 4: schema checkboxes, rebuilt by JPanel4_focusGained.
		AppWizard.add(JPanel4);
		JPanel4.setBounds(getRect("APPFRM_JPANEL4_BOUNDS"));
		JPanel4.setVisible(false);
		JLabel7.setText(APP_BUNDLE.getString("Select the schema(s) that include the tables to be transformed"));
		JPanel4.add(JLabel7);
		JLabel7.setBounds(getRect("APPFRM_JLABEL7_BOUNDS"));
		JLabel8.setText(APP_BUNDLE.getString("Choose SChema(s)"));
		JPanel4.add(JLabel8);
		JLabel8.setBackground(java.awt.Color.white);
		JLabel8.setForeground(java.awt.Color.black);
		JLabel8.setFont(getFont("JLABEL8_FONT"));
		JLabel8.setBounds(getRect("APPFRM_JLABEL8_BOUNDS"));
		JTextPane2.setBorder(bevelBorder1);
		JTextPane2.setEnabled(false);
		JPanel4.add(JTextPane2);
		JTextPane2.setBounds(getRect("APPFRM_JTEXTPANEL2_BOUNDS"));
		JTextPane2.setEditable(false);
		JButton1.setText(APP_BUNDLE.getString("Select All"));
		JButton1.setActionCommand("Select All");
		JButton1.setBounds(getRect("APPFRM_JBUTTON1_BOUNDS"));
		JButton2.setText(APP_BUNDLE.getString("Deselect All"));
		JButton2.setActionCommand("Deselect All");
		JButton2.setBounds(getRect("APPFRM_JBUTTON2_BOUNDS"));
		JLabel6.setText(APP_BUNDLE.getString("Schemas:"));
		JPanel4.add(JLabel6);
		JLabel6.setBounds(getRect("APPFRM_JLABEL6_BOUNDS"));
		JPanel4.add(ScrollPane2);
		ScrollPane2.setBounds(getRect("APPFRM_SCROLLPANEL2_BOUNDS"));
		ScrollPane2.setBackground(java.awt.Color.white);
		ScrollPane2.add(JPanelSchema);
		JPanelSchema.setBackground(java.awt.Color.white);
		JPanel5.setLayout(null);
		// Page 5: package and schema columns side by side, rebuilt by JPanel5_focusGained.
		AppWizard.add(JPanel5);
		JPanel5.setBounds(getRect("APPFRM_JPANEL5_BOUNDS"));
		JPanel5.setVisible(false);
		JLabel2.setText(APP_BUNDLE
				.getString("Choose Package(s) and Schema(s)"));
		JTextPane3.add(JLabel2);
		JLabel2.setFont(getFont("JLABEL2_FONT"));
		JLabel2.setBounds(getRect("APPFRM_JLABEL2_BOUNDS"));
		JLabel3.setText(APP_BUNDLE.getString("Select the package(s) and schema(s) to be transformed."));
		JTextPane3.add(JLabel3);
		JLabel3.setBounds(getRect("APPFRM_JLABEL3_BOUNDS"));
		JTextPane3.setBorder(bevelBorder1);
		JTextPane3.setEditable(false);
		JTextPane3.setEnabled(false);
		JPanel5.add(JTextPane3);
		JTextPane3.setBounds(getRect("APPFRM_JTEXTPANEL3_BOUNDS"));
		JLabel4.setText(APP_BUNDLE.getString("Packages:"));
		JPanel5.add(JLabel4);
		JLabel4.setBounds(getRect("APPFRM_JLABEL4_BOUNDS"));
		JLabel5.setText(APP_BUNDLE.getString("Schemas:"));
		JPanel5.add(JLabel5);
		JLabel5.setBounds(getRect("APPFRM_JLABEL5_BOUNDS"));
		JButton3.setText(APP_BUNDLE.getString("Select All"));
		JButton3.setActionCommand("Select All");
		JButton3.setBounds(getRect("APPFRM_JBUTTON3_BOUNDS"));
		JButton4.setText(APP_BUNDLE.getString("Deselect All"));
		JButton4.setActionCommand("Deselect All");
		JButton4.setBounds(getRect("APPFRM_JBUTTON4_BOUNDS"));
		ScrollPane3.setBackground(java.awt.Color.white);
		JPanel5.add(ScrollPane3);
		ScrollPane3.setBounds(getRect("APPFRM_SCROLLPANEL3_BOUNDS"));
		JPanelBothPackage.setBorder(bevelBorder1);
		ScrollPane3.add(JPanelBothPackage);
		JPanelBothPackage.setForeground(java.awt.Color.black);
		JPanelBothPackage.setBackground(java.awt.Color.white);
		ScrollPane4.setBackground(java.awt.Color.white);
		JPanel5.add(ScrollPane4);
		ScrollPane4.setBounds(getRect("APPFRM_SCROLLPANEL4_BOUNDS"));
		JPanelBothSchema.setBorder(bevelBorder1);
		JPanelBothSchema.setForeground(java.awt.Color.black);
		JPanelBothSchema.setBackground(java.awt.Color.white);
		ScrollPane4.add(JPanelBothSchema);
		JPanelProgress.setLayout(null);
		// Page 6: progress; gaining focus here starts the transform through goNext.
		AppWizard.add(JPanelProgress);
		JPanelProgress.setBounds(getRect("APPFRM_JPANELPROGRESS_BOUNDS"));
		JPanelProgress.setVisible(false);
		JLabelProgress1.setText(APP_BUNDLE
				.getString("Transformation in Progress"));
		JPanelProgress.add(JLabelProgress1);
		JLabelProgress1.setFont(getFont("JLABELPROGRESS1_FONT"));
		JLabelProgress1.setBounds(getRect("APPFRM_JLABELPROGRESS1_BOUNDS"));
		JLabelProgress1.setForeground(java.awt.Color.black);
		JLabelProgress1.setBackground(java.awt.Color.white);
		JLabelProgress2.setText(APP_BUNDLE.getString("Please wait while the transformation process completes."));
		JPanelProgress.add(JLabelProgress2);
		JLabelProgress2.setBounds(getRect("APPFRM_JLABELPROGRESS2_BOUNDS"));
		JLabelProgress2.setForeground(java.awt.Color.black);
		JLabelProgress2.setBackground(java.awt.Color.white);
		JTextPaneProgress.setBorder(bevelBorder1);
		JPanelProgress.add(JTextPaneProgress);
		JTextPaneProgress.setEditable(false);
		JTextPaneProgress.setBounds(getRect("APPFRM_JTEXTPANELPROGRESS_BOUNDS"));
		JPanelFinish.setLayout(null);
		// Page 7: finish page; its watermark is made visible only after a completed run.
		AppWizard.add(JPanelFinish);
		JPanelFinish.setBackground(java.awt.Color.white);
		JPanelFinish.setBounds(getRect("APPFRM_JPANELFINISH_BOUNDS"));
		JPanelFinish.setVisible(false);
		try {
			ImagePanelEnd
					.setImageURL(com.MileTix.util.base.RelativeURL
							.getURL("toplink/images/Watermark_FNL.JPG"));
		} catch (java.net.MalformedURLException e) {
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			ImagePanelEnd.setStyle(2);
		} catch (java.beans.PropertyVetoException e) {
		}
		ImagePanelEnd.setLayout(null);
		JPanelFinish.add(ImagePanelEnd);
		ImagePanelEnd.setBackground(java.awt.Color.white);
		ImagePanelEnd.setForeground(java.awt.Color.white);
		ImagePanelEnd.setBounds(getRect("APPFRM_IMGPANELEND_BOUNDS"));
		try {
			imageButton2.setBevelHeight(0);
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			imageButton2.setImageURL(com.MileTix.util.base.RelativeURL
					.getURL("toplink/images/Warn.gif"));
		} catch (java.net.MalformedURLException e) {
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			imageButton2.setBorderColor(java.awt.Color.white);
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			imageButton2.setButtonColor(java.awt.Color.white);
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			imageButton2.setImageStyle(2);
		} catch (java.beans.PropertyVetoException e) {
		}
		imageButton2.setEnabled(false);
		JPanelFinish.add(imageButton2);
		imageButton2.setBounds(getRect("APPFRM_IMGBUTTON2_BOUNDS"));
		JTextArea10.setRequestFocusEnabled(false);
		JTextArea10.setText(APP_BUNDLE
				.getString("Completing the Rose, TOPLink Transformation Wizard"));
		JTextArea10.setLineWrap(true);
		JTextArea10.setWrapStyleWord(true);
		JTextArea10.setDisabledTextColor(java.awt.Color.black);
		JTextArea10.setEditable(false);
		JTextArea10.setEnabled(false);
		JPanelFinish.add(JTextArea10);
		JTextArea10.setFont(getFont("JTEXTAREA10_FONT"));
		JTextArea10.setBounds(getRect("APPFRM_JTEXTAREA10_BOUNDS"));
		JTextArea11.setRequestFocusEnabled(false);
		JTextArea11.setText(APP_BUNDLE
				.getString("You have successfully completed the Rational Rose TOPLink transformation Wizard."));
		JTextArea11.setLineWrap(true);
		JTextArea11.setWrapStyleWord(true);
		JTextArea11.setDisabledTextColor(java.awt.Color.black);
		JTextArea11.setEditable(false);
		JTextArea11.setEnabled(false);
		JTextArea11.setFont(getFont("JTEXTAREA11_FONT"));
		JPanelFinish.add(JTextArea11);
		JTextArea11.setBounds(getRect("APPFRM_JTEXTAREA11_BOUNDS"));
		JTextArea12.setText(APP_BUNDLE
				.getString("Please review the Rose Log for any problems that may have occurred during this process."));
		JTextArea12.setLineWrap(true);
		JTextArea12.setWrapStyleWord(true);
		JTextArea12.setDisabledTextColor(java.awt.Color.black);
		JTextArea12.setEditable(false);
		JTextArea12.setEnabled(false);
		JPanelFinish.add(JTextArea12);
		JTextArea12.setFont(getFont("JTEXTAREA12_FONT"));
		JTextArea12.setBounds(getRect("APPFRM_JTEXTAREA12_BOUNDS"));
		try {
			progressBar1.setBevelStyle(0);
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			progressBar1.setBorderIndent(2);
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			progressBar1.setBorderColor(java.awt.Color.lightGray);
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			progressBar1.setProgressBarColor(java.awt.Color.cyan);
		} catch (java.beans.PropertyVetoException e) {
		}
		try {
			progressBar1.setDrawBoxes(true);
		} catch (java.beans.PropertyVetoException e) {
		}
		JPanelProgress.add(progressBar1);
		progressBar1.setBackground(java.awt.Color.lightGray);
		progressBar1.setBounds(getRect("APPFRM_PROGRESSBAR1_BOUNDS"));
		bevelBorder1.setBevelType(BevelBorder.LOWERED);

		// Each Sym listener forwards an event to the handler that matches its source: page
		// contents are rebuilt on focus gain, and forward or backward moves are recorded on
		// componentHidden.
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymMouse aSymMouse = new SymMouse(this);
		ButtonAction buttonAction = new ButtonAction();
		JButtonPath.addActionListener(buttonAction);
		AppWizard.addMouseListener(aSymMouse);
		radioButtonGroupPanel2.addMouseListener(aSymMouse);
		radioButtonNew.addMouseListener(aSymMouse);
		radioButton1.addMouseListener(aSymMouse);
		radioButton2.addMouseListener(aSymMouse);
		radioButton3.addMouseListener(aSymMouse);
		radioButton4.addMouseListener(aSymMouse);
		SymItem symItem = new SymItem();
		radioButtonGroupPanel2.addItemListener(symItem);
		SymFocus aSymFocus = new SymFocus(this);
		JPanel1.addFocusListener(aSymFocus);
		JPanel2.addFocusListener(aSymFocus);
		JPanel3_1.addFocusListener(aSymFocus);
		JPanel3.addFocusListener(aSymFocus);
		JButtonAllSelect.addActionListener(buttonAction);
		JButtonNoSelect.addActionListener(buttonAction);
		JPanel4.addFocusListener(aSymFocus);
		JButton1.addActionListener(buttonAction);
		JButton2.addActionListener(buttonAction);
		JPanel5.addFocusListener(aSymFocus);
		JButton3.addActionListener(buttonAction);
		ScrollPane4.addMouseListener(aSymMouse);
		JButton4.addActionListener(buttonAction);
		JPanelFinish.addFocusListener(aSymFocus);
		JPanel1.addFocusListener(aSymFocus);
		textFieldPath.addFocusListener(aSymFocus);
		WelcomePanel.addFocusListener(aSymFocus);
		AppWizard.addFocusListener(aSymFocus);
		ImagePanel.addFocusListener(aSymFocus);
		ImagePanelEnd.addFocusListener(aSymFocus);
		JPanelProgress.addFocusListener(aSymFocus);
		SymComponent aSymComponent = new SymComponent(this);
		JPanel5.addComponentListener(aSymComponent);
		AppWizard.addComponentListener(aSymComponent);
		JPanel3.addComponentListener(aSymComponent);
		JPanel4.addComponentListener(aSymComponent);
		ScrollPane3.addMouseListener(aSymMouse);
		JPanelBothPackage.addMouseListener(aSymMouse);
		JPanelProgress.addComponentListener(aSymComponent);
		// Default project "New Project" in the working directory, so the path field has a value
		// before the user browses.
		this.isNewProject = true;
		this.projectPath = java.lang.System.getProperty("user.dir");
		this.projectName = "New Project";
		this.isMappingAsked = false;
		this.isClassInvolved = true;
		this.packages = new java.util.ArrayList();
		packages.clear();
		this.schemas = new java.util.ArrayList();
		schemas.clear();
		this.selectedPackages = new java.util.ArrayList();
		selectedPackages.clear();
		this.selectedSchemas = new java.util.ArrayList();
		selectedSchemas.clear();
		this.mappedClassName = new java.util.ArrayList();
		mappedClassName.clear();
		// done and anyChange both start true, so the first arrival on the progress page starts a
		// transform.
		done = true;
		startFlag = false;
		anyChange = true;
		// One instance of each checkbox listener is shared by every checkbox the page handlers
		// create later.
		checkMouseListener = new CheckboxMouseListener(this);
		checkMouse = new CheckMouse(this);

	}

	public AppFrame(String title) {
		this();
		setTitle(title);
	}

	/**
	 * On the first activation only, retries appInit until it connects or the user declines, and
	 * declining disposes the frame; startFlag is set before dispose so a later activation does not
	 * ask again.
	 */
	void AppFrame_windowActivated(WindowEvent event) {
		if (!startFlag) {

			boolean connecting = true;
			while (connecting) {
				if (!appInit()) {
					int o = javax.swing.JOptionPane
							.showConfirmDialog(
									null,
									APP_BUNDLE.getString("Rose Connection Failed! Try again?"),
									APP_BUNDLE.getString("Rose connection Failed!"),
									javax.swing.JOptionPane.YES_NO_OPTION);
					if (o != javax.swing.JOptionPane.YES_OPTION) {
						startFlag = true;
						dispose();
						return;
					}
				} else
					connecting = false;
			}
			startFlag = true;
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			setVisible(true);
		}
	}

	void AppFrame_windowClosing(WindowEvent event) {
		AppFrame_windowClosing_Interaction1(event);
	}

	/**
	 * Any exception from exitApplication is swallowed, so the close event never propagates an
	 * error and the window simply stays open.
	 */
	void AppFrame_windowClosing_Interaction1(WindowEvent event) {
		try {
			exitApplication();

		} catch (Exception e) {
		}
	}

	void AppWizard_componentHidden(ComponentEvent event) {
		AppWizard_componentHidden_Interaction1(event);
	}

	/**
	 * Resets the bar, hides the finish watermark when the selected index has moved past the last
	 * recorded page, and stores the current index in pageIndex for the next comparison.
	 */
	void AppWizard_componentHidden_Interaction1(ComponentEvent event) {
		try {
			progressBar1.setValue(0);
			if (AppWizard.getSelectedIndex() > AppWizard.getPageIndex()) {
				ImagePanelEnd.setVisible(false);
			}
			AppWizard.setPageIndex(AppWizard.getSelectedIndex());
		} catch (Exception e) {
		}
	}

	/**
	 * Ticks every schema box; val becomes 1 only if the panel holds at least one box, so Next
	 * stays disabled when the list is empty.
	 */
	void JButton1_Action() {
		int val = 0;
		for (int i = 0; i < JPanelSchema.getComponentCount(); i++) {
			((JCheckBox) JPanelSchema.getComponent(i)).setSelected(true);
			val = 1;
		}
		if (val != 0)
			AppWizard.getNextButton().enable(true);
		else
			AppWizard.getNextButton().enable(false);
	}

	/**
	 * Unticks every schema box and disables Next, since each selection page needs at least one
	 * tick to continue.
	 */
	void JButton2_Action() {
		for (int i = 0; i < JPanelSchema.getComponentCount(); i++) {
			((JCheckBox) JPanelSchema.getComponent(i)).setSelected(false);
		}
		AppWizard.getNextButton().enable(false);
	}

	/**
	 * Ticks both columns of the combined page; Next is enabled when either column has any box.
	 */
	void JButton3_Action() {
		int val = 0;
		for (int i = 0; i < JPanelBothPackage.getComponentCount(); i++) {
			((JCheckBox) JPanelBothPackage.getComponent(i)).setSelected(true);
			val = 1;
		}
		for (int i = 0; i < JPanelBothSchema.getComponentCount(); i++) {
			((JCheckBox) JPanelBothSchema.getComponent(i)).setSelected(true);
			val = 1;
		}
		if (val != 0)
			AppWizard.getNextButton().enable(true);
		else
			AppWizard.getNextButton().enable(false);
	}

	void JButton4_Action() {
		for (int i = 0; i < JPanelBothPackage.getComponentCount(); i++) {
			((JCheckBox) JPanelBothPackage.getComponent(i)).setSelected(false);
		}
		for (int i = 0; i < JPanelBothSchema.getComponentCount(); i++) {
			((JCheckBox) JPanelBothSchema.getComponent(i)).setSelected(false);
		}
		AppWizard.getNextButton().enable(false);
	}

	/**
	 * Package-page select-all: Next is enabled only if at least one package box exists.
	 */
	void JButtonAllSelect_Action() {
		int val = 0;
		for (int i = 0; i < JPanelPackage.getComponentCount(); i++) {
			((JCheckBox) JPanelPackage.getComponent(i)).setSelected(true);
			val = 1;
		}
		if (val != 0)
			AppWizard.getNextButton().enable(true);
		else
			AppWizard.getNextButton().enable(false);
	}

	void JButtonNoSelect_Action() {
		for (int i = 0; i < JPanelPackage.getComponentCount(); i++) {
			((JCheckBox) JPanelPackage.getComponent(i)).setSelected(false);
		}
		AppWizard.getNextButton().enable(false);
	}

	/**
	 * Opens a file chooser filtered by the version's extension, stores the chosen directory in
	 * projectPath and the base name in projectName, and passes both to metaProject; on cancel the
	 * previous values are passed again unchanged.
	 */
	void JButtonPath_Action() {
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(
				java.lang.System.getProperty("user.dir"));
		com.MileTix.util.CustomFileFilter filter;
		if (getTopLink_version() == 2) {
			filter = new com.MileTix.util.CustomFileFilter("project",
					APP_BUNDLE.getString("Project Definition files"));
		} else
			filter = new com.MileTix.util.CustomFileFilter("mwp",
					APP_BUNDLE.getString("Project Definition files"));

		chooser.addChoosableFileFilter(filter);

		int i = chooser.showOpenDialog(AppWizard);
		if (i == javax.swing.JFileChooser.APPROVE_OPTION
				&& chooser != null) {
			try {
				projectPath = chooser.getSelectedFile().getPath();
				projectName = chooser.getSelectedFile().getName();
			} catch (Exception e) {
			}
			// The field shows the full file path, and projectPath is then narrowed to the
			// chooser's current directory.
			textFieldPath.setText(projectPath);

			projectPath = chooser.getCurrentDirectory().getPath();

			// Strips the last extension and lowercases: "Orders.MWP" becomes "orders", while
			// ".mwp" (dot first) or "orders." (dot last) is kept as is.
			int j = projectName.lastIndexOf('.');
			if (j > 0 && j < projectName.length() - 1) {
				projectName = projectName.substring(0, j).toLowerCase();

			}

		}
		// metaProject is created only by appInit; these calls run even when the dialog is
		// cancelled.
		metaProject.setProjectName(projectName);
		metaProject.setProjectTitle(projectName);
		metaProject.setSearchPathCollection(projectPath);
	}

	/**
	 * Refreshes the path field from projectPath and projectName with the version's extension,
	 * clears every checkbox panel, and loads package and schema names on the first visit.
	 */
	void JPanel1_focusGained(FocusEvent event) {
		JButtonPath.grabFocus();

		java.io.File file = new java.io.File(projectPath, projectName);
		// Without a dot in the name the extension is appended: "New Project" on version 3 becomes
		// ".../New Project.mwp"; with a dot, everything after the last dot of the full path is
		// replaced, so "orders.mwp" becomes "orders.project" on version 2.
		if (projectName.lastIndexOf(".") == -1) {
			if (getTopLink_version() == 2) {
				textFieldPath.setText(file.getAbsolutePath() + ".project");
			} else if (getTopLink_version() == 3)
				textFieldPath.setText(file.getAbsolutePath() + ".mwp");
		} else {
			int j = (file.getAbsolutePath()).lastIndexOf(".");
			if (getTopLink_version() == 2) {
				textFieldPath.setText(file.getAbsolutePath()
						.substring(0, j) + ".project");
			} else
				textFieldPath.setText(file.getAbsolutePath()
						.substring(0, j) + ".mwp");
		}

		// Going back to the project page thus drops all earlier package and schema ticks.
		JPanelPackage.removeAll();
		JPanelSchema.removeAll();
		JPanelBothPackage.removeAll();
		JPanelBothSchema.removeAll();
		if (!isInitializedEx) {
			appInitEx();
			isInitializedEx = true;
		}

	}

	/**
	 * Sets route and flags from the option selected on entry: option 0 goes to page 3 (packages),
	 * option 1 to page 4 (schemas), options 2 and 3 to page 5 (both); only option 3 asks for
	 * mapping and only option 1 leaves classes out.
	 */
	void JPanel2_focusGained(FocusEvent event) {
		switch (radioButtonGroupPanel2.getSelectedRadioButtonIndex()) {
		case 0:
			isMappingAsked = false;
			isClassInvolved = true;
			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 1);
			break;
		case 1:
			isMappingAsked = false;
			isClassInvolved = false;
			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 2);
			break;
		case 2:
			isMappingAsked = false;
			isClassInvolved = true;
			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 3);
			break;
		case 3:
			isMappingAsked = true;
			isClassInvolved = true;
			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 3);
			break;
		default:
			isMappingAsked = false;
			isClassInvolved = true;

			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 1);

			break;
		}

	}

	void JPanel3_componentHidden(ComponentEvent event) {
		JPanel3_componentHidden_Interaction1(event);
	}

	/**
	 * Like the wizard's hidden handler, but a forward move from the packages page also sets
	 * anyChange, so an edited selection reruns the transform on the progress page.
	 */
	void JPanel3_componentHidden_Interaction1(ComponentEvent event) {
		try {
			progressBar1.setValue(0);
			if (AppWizard.getSelectedIndex() > AppWizard.getPageIndex()) {
				ImagePanelEnd.setVisible(false);
				anyChange = true;

			}
			AppWizard.setPageIndex(AppWizard.getSelectedIndex());
		} catch (Exception e) {
		}

	}

	/**
	 * Rebuilds the package list with one ticked checkbox per name, in list order, so Next starts
	 * enabled whenever a package exists; the next page is set to 3 + 3 = 6, skipping the schema
	 * and combined pages.
	 */
	void JPanel3_focusGained(FocusEvent event) {
		this.fm = FocusManager.getCurrentManager();
		// All four panels are cleared, not just this one, because doTransform counts ticks in
		// every panel; boxes left from another page would add their names and units too.
		JPanelPackage.removeAll();
		JPanelSchema.removeAll();
		JPanelBothPackage.removeAll();
		JPanelBothSchema.removeAll();
		AppWizard.getNextButton().enable(false);
		// getRect returns a copy, so moving it down for each checkbox does not change the bundle's
		// rectangle.
		java.awt.Rectangle rect = getRect("APPFRM_JCHECKBOXBASE_BOUNDS");
		int translate = getInt("APPFRM_JCHECKBOX_TRANS_Y");

		for (int i = 0; i < packages.size(); i++) {
			JCheckBox checkBox = new javax.swing.JCheckBox(
					(String) packages.get(i));
			checkBox.setSelected(true);
			checkBox.setEnabled(true);
			JPanelPackage.add(checkBox);
			checkBox.setBounds(rect);
			rect.translate(0, translate);
			checkBox.setBackground(java.awt.Color.white);
			checkBox.addMouseListener(checkMouse);
			checkBox.setPreferredSize(getDimension("APPFRM_JCHECKBOX_SIZE")); 
			checkBox.setVisible(true);
			checkBox.addKeyListener(new KeyEventMonitor(ScrollPane1,
					JPanelPackage, i));

		}
		// One grid row per name but never fewer than 6: 3 packages give 6 rows with 3 empty, 10
		// give 10 rows and the pane scrolls; KeyEventMonitor's scroll maths counts on 20-pixel
		// rows with six visible.
		if (packages.size() > 6) {
			JPanelPackage.setLayout(new GridLayout(packages.size(), 1));
		} else
			JPanelPackage
					.setLayout(new java.awt.GridLayout(6, 1));
		ScrollPane1.validate();
		AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 3);
		for (int i = 0; i < JPanelPackage.getComponentCount(); i++) {
			if (((JCheckBox) JPanelPackage.getComponent(i))
					.isSelected()) {
				AppWizard.getNextButton().enable(true);
				break;
			}
		}
		JPanel3_1.add(JButtonAllSelect);
		JPanel3_1.add(JButtonNoSelect);
		JButtonAllSelect.requestFocus();
		// The manager saved in fm above is reinstalled by goNext or goPrevious when the page is
		// left, and KeyEventMonitor moves focus through fm directly.
		javax.swing.FocusManager.getCurrentManager();
		FocusManager
				.disableSwingFocusManager();

	}

	void JPanel4_componentHidden(ComponentEvent event) {
		JPanel4_componentHidden_Interaction1(event);
	}

	/**
	 * Same bookkeeping as for the packages page, applied to the schema page.
	 */
	void JPanel4_componentHidden_Interaction1(ComponentEvent event) {
		try {
			progressBar1.setValue(0);
			if (AppWizard.getSelectedIndex() > AppWizard.getPageIndex()) {
				ImagePanelEnd.setVisible(false);
				anyChange = true;

			}
			AppWizard.setPageIndex(AppWizard.getSelectedIndex());
		} catch (Exception e) {
		}

	}

	/**
	 * Schema counterpart of JPanel3_focusGained; the next page is 4 + 2 = 6, the progress page.
	 */
	void JPanel4_focusGained(FocusEvent event) {
		this.fm = FocusManager.getCurrentManager();
		JPanelPackage.removeAll();
		JPanelSchema.removeAll();
		JPanelBothPackage.removeAll();
		JPanelBothSchema.removeAll();
		AppWizard.getNextButton().enable(false);
		java.awt.Rectangle rect = getRect("APPFRM_JCHECKBOXBASE_BOUNDS");

		int translate = getInt("APPFRM_JCHECKBOX_TRANS_Y");

		for (int i = 0; i < schemas.size(); i++) {
			JCheckBox checkBox = new javax.swing.JCheckBox((String) schemas
					.get(i));
			checkBox.setSelected(true);
			JPanelSchema.add(checkBox);
			checkBox.setBounds(rect);
			rect.translate(0, translate);
			checkBox.setBackground(java.awt.Color.white);
			checkBox.addMouseListener(checkMouse);
			checkBox.setPreferredSize(getDimension("APPFRM_JCHECKBOX_SIZE"));

			checkBox.setVisible(true);
			checkBox.addKeyListener(
					new KeyEventMonitor(ScrollPane2, JPanelSchema, i));

		}
		if (schemas.size() > 6) {
			JPanelSchema.setLayout(new GridLayout(schemas.size(), 1));

		} else
			JPanelSchema.setLayout(new GridLayout(6, 1));
		ScrollPane2.validate();
		AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 2);
		for (int i = 0; i < JPanelSchema.getComponentCount(); i++) {
			if (((JCheckBox) JPanelSchema.getComponent(i))
					.isSelected()) {
				AppWizard.getNextButton().enable(true);
				break;
			}
		}
		JPanel4.add(JButton1);
		JPanel4.add(JButton2);
		JButton1.requestFocus();
		javax.swing.FocusManager.getCurrentManager();
		FocusManager
				.disableSwingFocusManager();

	}

	void JPanel5_componentHidden(ComponentEvent event) {
		JPanel5_componentHidden_Interaction1(event);
	}

	/**
	 * Same bookkeeping as for the packages page, applied to the combined page.
	 */
	void JPanel5_componentHidden_Interaction1(ComponentEvent event) {
		try {
			progressBar1.setValue(0);
			if (AppWizard.getSelectedIndex() > AppWizard.getPageIndex()) {
				ImagePanelEnd.setVisible(false);
				anyChange = true;
			}
			AppWizard.setPageIndex(AppWizard.getSelectedIndex());
		} catch (Exception e) {
		}

	}

	/**
	 * Builds both columns of the combined page; these boxes also get checkMouseListener for
	 * mapping cross-selection, and no next page index is set here.
	 */
	void JPanel5_focusGained(FocusEvent event) {
		this.fm = FocusManager.getCurrentManager();
		JPanelPackage.removeAll();
		JPanelSchema.removeAll();
		JPanelBothPackage.removeAll();
		JPanelBothSchema.removeAll();
		AppWizard.getNextButton().enable(false);
		java.awt.Rectangle rect = getRect("APPFRM_JCHECKBOXBASE_BOUNDS");
		// A separate copy makes the schema column start at the same top as the package column;
		// both then step by the same offset, keeping row i of each side level.
		java.awt.Rectangle rect2 = new java.awt.Rectangle(rect);
		int translate = getInt("APPFRM_JCHECKBOX_TRANS_Y");

		for (int i = 0; i < packages.size(); i++) {
			JCheckBox checkBox = new javax.swing.JCheckBox(
					(String) packages.get(i));
			checkBox.setSelected(true);
			JPanelBothPackage.add(checkBox);
			checkBox.addMouseListener(checkMouseListener);
			checkBox.setBounds(rect);
			rect.translate(0, translate);
			checkBox.addMouseListener(checkMouse);
			checkBox.setBackground(java.awt.Color.white);
			checkBox.setPreferredSize(getDimension("APPFRM_JCHECKBOX_SIZE"));

			checkBox.setVisible(true);
			checkBox.addKeyListener(
					new KeyEventMonitor(ScrollPane3, JPanelBothPackage, i));

		}
		if (packages.size() > 6) {

			JPanelBothPackage.setLayout(new GridLayout(packages.size(), 1));
		} else
			JPanelBothPackage.setLayout(new GridLayout(6, 1));
		ScrollPane3.validate();

		for (int i = 0; i < schemas.size(); i++) {
			JCheckBox checkBox2 = new JCheckBox((String) schemas
					.get(i));
			checkBox2.setSelected(true);
			JPanelBothSchema.add(checkBox2);
			checkBox2.addMouseListener(checkMouseListener);
			checkBox2.setBounds(rect2);
			rect2.translate(0, translate);
			checkBox2.addMouseListener(checkMouse);
			checkBox2.setBackground(java.awt.Color.white);
			checkBox2.setPreferredSize(getDimension("APPFRM_JCHECKBOX_SIZE"));

			checkBox2.setVisible(true);
			checkBox2.addKeyListener(
					new KeyEventMonitor(ScrollPane4, JPanelBothSchema, i));

		}
		if (schemas.size() > 6) {
			JPanelBothSchema.setLayout(new GridLayout(schemas.size(), 1));
		} else
			JPanelBothSchema.setLayout(new GridLayout(6, 1));
		ScrollPane4.validate();
		// Next is enabled if either column has a tick; since every box starts ticked, this holds
		// whenever either list is non-empty.
		for (int i = 0; i < JPanelBothPackage.getComponentCount(); i++) {
			if (((JCheckBox) JPanelBothPackage.getComponent(i))
					.isSelected()) {
				AppWizard.getNextButton().enable(true);
				break;
			}
		}
		for (int i = 0; i < JPanelBothSchema.getComponentCount(); i++) {
			if (((JCheckBox) JPanelBothSchema.getComponent(i))
					.isSelected()) {
				AppWizard.getNextButton().enable(true);
				break;
			}
		}
		JPanel5.add(JButton3);
		JPanel5.add(JButton4);
		JButton3.requestFocus();
		javax.swing.FocusManager.getCurrentManager();
		FocusManager
				.disableSwingFocusManager();

	}

	/**
	 * Going back from the finish page is disabled.
	 */
	void JPanelFinish_focusGained(FocusEvent event) {
		AppWizard.setPreviousEnabled(false);

		JPanelFinish.setVisible(true);

	}

	/**
	 * Hides the combined page, zeroes the bar, disables Next, Previous and Cancel, then calls
	 * goNext, whose page-6 branch starts doTransform when anyChange is set.
	 */
	void JPanelProgress_focusGained(FocusEvent event) {

		JPanel5.setVisible(false);
		try {
			progressBar1.setValue(0);
			progressBar1.validate();
		} catch (Exception e) {
		}
		AppWizard.getNextButton().enable(false);
		AppWizard.getPreviousButton().enable(false);
		AppWizard.getCancelButton().enable(false);
		JPanelProgress.setVisible(true);

		AppWizard.goNext();

	}

	/**
	 * Enlarges the frame once by its insets and any menu bar so the content area keeps the
	 * constructor's size; insets are known only after the native peer exists, so the size is read
	 * before super.addNotify and applied after. Example: 500x400 with insets 4, 4, 30, 4 and no
	 * menu bar becomes 508x434.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		java.awt.Dimension d = getSize();

		super.addNotify();

		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets and menu bar
		javax.swing.JMenuBar menuBar = getRootPane().getJMenuBar();
		int menuBarHeight = 0;
		if (menuBar != null)
			menuBarHeight = menuBar.getPreferredSize().height;
		java.awt.Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top
				+ insets.bottom + d.height + menuBarHeight);
	}

	/**
	 * Creates a new comApp and connects it with the static roseAppDisp, returning false if
	 * InitRoseApp answers false or throws; on success it builds a fresh metaProject with the
	 * current name and path plus a new TransferLogin and TransferClassPath, so each retry in
	 * windowActivated starts from new objects.
	 */
	boolean appInit() {

		comApp = new com.MileTix.lib.ComRoseApp();
		try {
			if (comApp.InitRoseApp(roseAppDisp)) {

			} else {

				return false;
			}
		} catch (Exception ex) {

			return false;

		}
		metaProject = new com.MileTix.meta.TransferProject();
		com.MileTix.meta.TransferLogin login = new com.MileTix.meta.TransferLogin();
		metaProject.setProjectName(projectName);
		metaProject.setProjectTitle(projectName);
		metaProject.setSearchPathCollection(projectPath);
		metaProject.setLogin(login);
		com.MileTix.meta.TransferClassPath path = new com.MileTix.meta.TransferClassPath();
		metaProject.setClassPath(path);

		return true;

	}

	/**
	 * InitRoseAppEx is called first on each call; names are fetched only if it succeeds and both
	 * lists are still empty, after a start line is written to the log. The package query takes the
	 * version, so this must run after page 0 set it. Every normal return yields true.
	 */
	boolean appInitEx() {
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		if (comApp.InitRoseAppEx() && packages.isEmpty()
				&& schemas.isEmpty()) {
			comApp.writeRoseLog(APP_BUNDLE.getString("[Rose to TOPLink Transformation Start]"));
			packages = comApp.GetRosePackageList(getTopLink_version());
			schemas = comApp.GetRoseSchemaList();
		}
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));

		return true;
	}

	/**
	 * Validates the path field before leaving page 1: adds the version's extension if no dot is
	 * present, offers to create a missing project, creates missing directories, and returns false
	 * if the user declines or mkdirs fails. projectPath, projectName and metaProject are updated
	 * from the path even when it is rejected.
	 */
	protected boolean checkProjectPath() {
		boolean pathAccepted = true;
		String path = textFieldPath.getText();
		// A dot anywhere counts, even in a directory name, so "/a.b/demo" gets no extension, while
		// "/work/demo" on version 3 becomes "/work/demo.mwp".
		if (path.lastIndexOf(".") == -1) {
			if (getTopLink_version() == 2) {
				path = path.concat(".project");
			} else if (getTopLink_version() == 3)
				path = path.concat(".mwp");

		}
		java.io.File pFile = new java.io.File(path).getAbsoluteFile();
		// pDir is the folder that mkdirs creates when the user agrees to a new project.
		java.io.File pDir = new java.io.File(pFile.getParent());
		if (!pFile.isFile()) {
			int opt = javax.swing.JOptionPane
					.showConfirmDialog(
							AppWizard,
							APP_BUNDLE.getString("The specified projct does not exist. Would you like to create it?"),
							APP_BUNDLE.getString("Specified Project Not Found"),
							javax.swing.JOptionPane.YES_NO_OPTION);

			if (opt == javax.swing.JOptionPane.YES_OPTION) {
				if (!pDir.isDirectory()) {
					if (!pDir.mkdirs()) {
						javax.swing.JOptionPane
								.showMessageDialog(
										null,
										APP_BUNDLE.getString("Can not create directory for the specified project file!"));
						pathAccepted = false;
					}
				}
			} else {
				pathAccepted = false;
			}

		}
		// For "/work/demo.mwp" this gives projectPath "/work" and projectName "demo.mwp"; the
		// extension is kept here, unlike in JButtonPath_Action.
		projectPath = pFile.getParent();
		projectName = pFile.getName();

		metaProject.setSearchPathCollection(projectPath);

		metaProject.setProjectName(projectName);
		metaProject.setProjectTitle(projectName);
		return pathAccepted;
	}

	/**
	 * Adds the names of ticked boxes to selectedPackages and selectedSchemas, sums work units for
	 * the bar, and starts a TransformationTask with that total plus a timer that polls it every
	 * half second. It returns true as soon as the task is started, not when it ends.
	 */
	boolean doTransform() {
		// number of work units shown by the progress bar
		int numUnit = 0;

		// Resets the bar to 0 before counting; errors raised by the bar are ignored.
		try {
			progressBar1.setValue(1);

			progressBar1.setValue(0);
			progressBar1.validate();

		} catch (Exception e) {
		}
		// Box i stands for packages.get(i) because the page handler built the boxes in list order,
		// and only the last visited selection page has boxes. Per ticked package, version 2 counts
		// 2 per class, version 3 counts 5 per class plus 2: 4 classes give 8 or 22.
		for (int i = 0; i < JPanelPackage.getComponentCount(); i++) {
			if (((JCheckBox) JPanelPackage.getComponent(i))
					.isSelected()) {
				selectedPackages.add(packages.get(i));

				if (topLink_version == 2) {
					numUnit = numUnit + 2 * comApp.getRoseClassNum(
							(String) packages.get(i),
							topLink_version);
				} else {
					numUnit = numUnit + 5 * comApp.getRoseClassNum((String) packages
							.get(i), topLink_version);
					numUnit = numUnit + 2;
				}
			}
		}
		// Each ticked schema counts 2 per table, plus 2 more on version 3: 3 tables give 6, or 8
		// on version 3.
		for (int i = 0; i < JPanelSchema.getComponentCount(); i++) {
			if (((JCheckBox) JPanelSchema.getComponent(i))
					.isSelected()) {
				selectedSchemas.add(schemas.get(i));
				numUnit = numUnit + 2 * comApp.getRoseTableNum((String) schemas
						.get(i));
				if (topLink_version == 3)
					numUnit = numUnit + 2;
			}
		}
		// On the combined page version 2 counts 3 per class when mapping was asked and 2
		// otherwise; version 3 counts as on the packages page.
		for (int i = 0; i < JPanelBothPackage.getComponentCount(); i++) {
			if (((JCheckBox) JPanelBothPackage
					.getComponent(i)).isSelected()) {
				selectedPackages.add(packages.get(i));

				if (topLink_version == 2) {
					if (isMappingAsked) {
						numUnit = numUnit + 3 * comApp.getRoseClassNum(
								(String) packages.get(i),
								topLink_version);
					} else {
						numUnit = numUnit + 2 * comApp.getRoseClassNum(
								(String) packages.get(i),
								topLink_version);
					}
				} else {
					numUnit = numUnit + 5 * comApp.getRoseClassNum((String) packages
							.get(i), topLink_version);
					numUnit = numUnit + 2;
				}
			}
		}
		for (int i = 0; i < JPanelBothSchema.getComponentCount(); i++) {
			if (((JCheckBox) JPanelBothSchema.getComponent(i))
					.isSelected()) {
				selectedSchemas.add(schemas.get(i));
				numUnit = numUnit + 2 * comApp.getRoseTableNum((String) schemas
						.get(i));
			}
		}
		// Version 3 adds a fixed 3. Example: version 3, one package of 4 classes and one schema of
		// 3 tables on the combined page give 22 + 6 + 3 = 31 units.
		if (topLink_version == 3)
			numUnit = numUnit + 3;

		tranTask = new TransformationTask(this, numUnit);
		// The timer callback runs on the event thread, copies the task's progress into the bar,
		// and when the task reports done it beeps and stops itself, after which exitApplication
		// will offer to close again.
		timer = new javax.swing.Timer(HALF_SECOND, new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				try {
					progressBar1.setValue(tranTask.getCurrent());
					progressBar1.validate();
				} catch (Exception e) {
				}
				if (tranTask.done()) {
					java.awt.Toolkit.getDefaultToolkit().beep();
					timer.stop();
				}
			}
		});
		timer.setRepeats(true);
		timer.start();
		tranTask.go();

		return true;
	}

	/**
	 * While a transform timer runs, the close request does nothing. Otherwise it beeps and asks;
	 * on yes it logs the end, releases comApp with cleanUP, disposes the frame and requests
	 * garbage collection. Any exception is swallowed, leaving the window open if it happens before
	 * dispose.
	 */
	void exitApplication() {

		if (timer != null && timer.isRunning()) {
			// a transformation is running; the window stays open

		} else {
			try {
				Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
				toolkit.beep();
				int o = JOptionPane
						.showConfirmDialog(
								this,
								APP_BUNDLE.getString("Do you really want to exit?"),
								APP_BUNDLE.getString("TOPLink Addin - Exit"),
								javax.swing.JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);
				if (o == JOptionPane.YES_OPTION) {

					comApp.writeRoseLog(APP_BUNDLE.getString("[Transformation End]"));
					if (timer != null && timer.isRunning()) {
						timer.stop();
					}

					setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
					comApp.cleanUP();
					setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
					comApp = null;
					dispose();
					java.lang.Runtime runtime = Runtime.getRuntime();
					runtime.gc();

				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns a copy so callers may change the size without touching the bundle's value; a missing
	 * key throws MissingResourceException and a value of another type ClassCastException.
	 */
	private java.awt.Dimension getDimension(String key) {
		java.awt.Dimension dl = (java.awt.Dimension) APPATTR_BUNDLE
				.getObject(key);
		return new java.awt.Dimension(dl);
	}

	/**
	 * Returns the bundle's Font object itself, without a copy, which works because java.awt.Font
	 * has no setters.
	 */
	private java.awt.Font getFont(String key) {
		java.awt.Font f = (java.awt.Font) APPATTR_BUNDLE.getObject(key);
		return f;
	}

	/**
	 * Parses an integer stored as a string; a non-numeric value yields 0, but a missing key still
	 * throws MissingResourceException from getString, which sits outside the try.
	 */
	private int getInt(String key) {
		String ks = APPATTR_BUNDLE.getString(key);
		try {
			return Integer.parseInt(ks);
		} catch (Exception e) {
			return 0;
		}
	}

	public com.MileTix.meta.TransferProject getMetaProject() {
		return metaProject;
	}

	/**
	 * Returns a copy because the page handlers translate the result row by row; handing out the
	 * bundle's own Rectangle would shift the base position for every later page build.
	 */
	private java.awt.Rectangle getRect(String key) {
		java.awt.Rectangle l = (java.awt.Rectangle) APPATTR_BUNDLE
				.getObject(key);
		return new java.awt.Rectangle(l);
	}

	/**
	 * Accessor for the roseAppDisp property.
	 * 
	 * @return Object
	 */
	public Object getRoseAppDisp() {
		return roseAppDisp;
	}

	public java.util.List getSelectedPackages() {
		return selectedPackages;
	}

	public java.util.List getSelectedSchemas() {
		return selectedSchemas;
	}

	public int getTopLink_version() {
		return topLink_version;
	}

	public boolean isClassInvolved() {
		return isClassInvolved;
	}

	public boolean isMappingAsked() {
		return isMappingAsked;
	}

	/**
	 * Standalone entry point: tries the system look and feel, then builds and shows the frame; any
	 * error during construction is printed and ends the JVM with status 1. roseAppDisp is not set
	 * on this path.
	 */
	static public void main(String args[]) {
		try {
			try {
				UIManager.setLookAndFeel(UIManager
						.getSystemLookAndFeelClassName());
			} catch (Exception e) {
			}
			AppFrame appFrame = new AppFrame();
			appFrame.setVisible(true);

		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Derives isNewProject from the option index of radioButtonGroupPanel2: index 0 gives true,
	 * any other index false.
	 */
	void radioButtonGroupPanel1_mouseClicked(MouseEvent event) {
		if (radioButtonGroupPanel2.getSelectedRadioButtonIndex() == 0)
			isNewProject = true;
		else
			isNewProject = false;
	}

	/**
	 * Keeps flags and route current while page 2 is open, with the same mapping as
	 * JPanel2_focusGained, except that an unknown index leaves the next page index unchanged.
	 */
	void radioButtonGroupPanel2_itemStateChanged(ItemEvent event) {
		switch (radioButtonGroupPanel2.getSelectedRadioButtonIndex()) {
		case 0:
			isMappingAsked = false;
			isClassInvolved = true;
			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 1);
			break;
		case 1:
			isMappingAsked = false;
			isClassInvolved = false;
			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 2);
			break;
		case 2:
			isMappingAsked = false;
			isClassInvolved = true;
			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 3);
			break;
		case 3:
			isMappingAsked = true;
			isClassInvolved = true;
			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 3);
			break;
		default:
			isMappingAsked = false;
			isClassInvolved = true;
			break;
		}
	}

	/**
	 * Sets the same flags on a click, but option 0 leaves the next page index as it was, while
	 * options 1 to 3 set it to page 4 or 5.
	 */
	void radioButtonGroupPanel2_mouseClicked(MouseEvent event) {
		switch (radioButtonGroupPanel2.getSelectedRadioButtonIndex()) {
		case 0:
			isMappingAsked = false;
			isClassInvolved = true;
			break;
		case 1:
			isMappingAsked = false;
			isClassInvolved = false;

			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 2);
			break;
		case 2:
			isMappingAsked = false;
			isClassInvolved = true;

			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 3);
			break;
		case 3: {
			isMappingAsked = true;
			isClassInvolved = true;

			AppWizard.setNextPageIndex(AppWizard.getSelectedIndex() + 3);
			break;
		}
		default:
			isMappingAsked = false;
			isClassInvolved = true;
			break;
		}
	}

	/**
	 * Stores the completion flag and re-enters goNext: with false, as used when a run starts, the
	 * page-6 branch does nothing; with true and anyChange cleared, it finishes the bar animation
	 * and moves to the finish page.
	 */
	public void setDone(boolean finish) {
		done = finish;
		AppWizard.goNext();
	}

	/**
	 * Setter for the roseAppDisp property.
	 * 
	 * @param roseAppDisp
	 *            Object
	 */
	public static void setRoseAppDisp(Object roseAppDisp) {
		// Stores the dispatch object that appInit reads on each connection attempt, then starts a
		// thread named "show" that runs a new ShowSomething.
		AppFrame.roseAppDisp = roseAppDisp;
		ShowSomething showSomething = new ShowSomething();
		new Thread(showSomething, "show").start();
	}

	public void setTopLink_version(int topLink_version) {
		this.topLink_version = topLink_version;
	}

	/**
	 * Called by SymFocus when the path field loses focus; it changes nothing.
	 */
	void textFieldPath_FocusLost(FocusEvent event) {

	}   

	/**
	 * Forwards focus-gained events from the pages to their handlers, which is how each page
	 * rebuilds its contents every time it becomes active.
	 */
	static class SymFocus extends java.awt.event.FocusAdapter {
		private AppFrame owner;

		SymFocus(AppFrame owner) {
			this.owner = owner;
		}

		public void focusGained(java.awt.event.FocusEvent event) {
			Object object = event.getSource();
			if (object == owner.JPanel2)
				owner.JPanel2_focusGained(event);
			else if (object == owner.JPanel3)
				owner.JPanel3_focusGained(event);
			else if (object == owner.JPanel4)
				owner.JPanel4_focusGained(event);
			else if (object == owner.JPanel5)
				owner.JPanel5_focusGained(event);
			else if (object == owner.JPanel1)
				owner.JPanel1_focusGained(event);
			else if (object == owner.JPanelProgress)
				owner.JPanelProgress_focusGained(event);
			else if (object == owner.JPanelFinish)
				owner.JPanelFinish_focusGained(event);
		}

		public void focusLost(java.awt.event.FocusEvent event) {
			Object object = event.getSource();
			if (object == owner.textFieldPath)
				owner.textFieldPath_FocusLost(event);
		}
	}

	/**
	 * Wizard subclass that adds validation and the transform step to page navigation; pageIndex
	 * records the last page seen so the componentHidden handlers can tell forward moves from
	 * backward ones.
	 */
	public static class CustomWizard extends com.MileTix.util.base.Wizard {
		private int pageIndex;
		private AppFrame owner;

		public CustomWizard(AppFrame owner) {
			this.owner = owner;
			this.pageIndex = 0;
		}

		/**
		 * Logs the cancellation, releases comApp, disposes the frame and requests garbage
		 * collection; it assumes appInit has already set owner.comApp.
		 */
		public void doCancel() {
			owner.comApp.writeRoseLog(APP_BUNDLE.getString("[Transformation Canceled]"));
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			owner.comApp.cleanUP();
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			owner.comApp = null;
			owner.dispose();
			java.lang.Runtime runtime = Runtime.getRuntime();
			runtime.gc();

		}

		/**
		 * Same teardown as doCancel, but logs the end of the transformation instead.
		 */
		public void doFinish() {
			owner.comApp.writeRoseLog(APP_BUNDLE.getString("[Transformation End]"));
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			owner.comApp.cleanUP();
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			owner.comApp = null;
			owner.dispose();
			java.lang.Runtime runtime = Runtime.getRuntime();
			runtime.gc();

		}

		public int getPageIndex() {
			return pageIndex;
		}

		/**
		 * Page 0 stores the chosen version; page 1 stays put if checkProjectPath rejects the path;
		 * page 6 either finishes or starts a run, depending on done and anyChange; any other page
		 * simply advances and marks a change. Every call ends by reinstalling the focus manager
		 * saved in fm.
		 */
		public void goNext() {
			boolean pathAccepted = true;

			// Page 1
			if (owner.AppWizard.getSelectedIndex() == 0) {

				if (owner.group.getSelection() == owner.JRadioButton1.getModel()) {
					owner.setTopLink_version(2);
				} else if (owner.group.getSelection() == owner.JRadioButton2
						.getModel()) {
					owner.setTopLink_version(3);
				} else
					owner.setTopLink_version(3);

			}
			// Page 2
			if (owner.AppWizard.getSelectedIndex() == 1) {
				pathAccepted = owner.checkProjectPath();
			}
			if (pathAccepted) {
				if (owner.AppWizard.getSelectedIndex() == 6) {
					// Reached when setDone(true) calls back after a run: the bar shows 99, then
					// 100 after a one-second pause, and half a second later the finish page
					// appears with its watermark; the sleeps block whichever thread called
					// setDone.
					if (owner.done && !owner.anyChange) { 
						try {
							owner.progressBar1.setValue(99);
							owner.progressBar1.validate();
							Thread.sleep(1000);
							owner.progressBar1.setValue(100);
							owner.progressBar1.validate();
							Thread.sleep(HALF_SECOND);

						} catch (Exception e) {
						}
						owner.AppWizard.getNextButton().enable(true);
						super.goNext();
						try {
							owner.progressBar1.setValue(0);
							owner.ImagePanelEnd.setVisible(true);
						} catch (Exception e) {
						}
					} else if (owner.done) {
						try {

							owner.progressBar1.setValue(0);
							owner.progressBar1.validate();

						} catch (Exception e) {
						}
						owner.ImagePanelEnd.setVisible(false);

						// setDone(false) runs before doTransform; its nested goNext sees done
						// false and does nothing, so no second run starts. Clearing anyChange
						// makes the completion callback take the finishing branch above.
						if (owner.anyChange) {
							owner.setDone(false);
							owner.anyChange = false;
							owner.doTransform();

						}
						owner.anyChange = false;
					}
				} else {

					// Ordinary forward move: any step before the progress page may change what
					// gets transformed, so anyChange is set; the bar is preset to 30 and the
					// finish watermark hidden.
					super.goNext();
					owner.anyChange = true;
					try{
						owner.progressBar1.setValue(30);
						owner.ImagePanelEnd.setVisible(false);
					} catch(Exception e){
					}
				}

			}
			FocusManager
					.setCurrentManager(owner.fm);

		}

		/**
		 * Reinstalls the saved focus manager before moving back, undoing the disable done by the
		 * selection pages.
		 */
		public void goPrevious() {
			FocusManager
					.setCurrentManager(owner.fm);

			super.goPrevious();

		}

		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}
	}

	/**
	 * Routes button clicks by source; the Browse button is disabled while JButtonPath_Action runs
	 * and enabled again afterwards.
	 */
	class ButtonAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == JButtonPath) {
				JButtonPath.setEnabled(false);
				JButtonPath_Action();
				JButtonPath.setEnabled(true);

			} else if (object == JButtonAllSelect)
				JButtonAllSelect_Action();
			else if (object == JButtonNoSelect)
				JButtonNoSelect_Action();
			else if (object == JButton1)
				JButton1_Action();
			else if (object == JButton2)
				JButton2_Action();
			else if (object == JButton3)
				JButton3_Action();
			else if (object == JButton4)
				JButton4_Action();
		}
	}

	/**
	 * Forwards activation and closing events only when they come from this frame.
	 */
	static class SymWindow extends WindowAdapter {
		private AppFrame adaptee;

		SymWindow(AppFrame adaptee) {
			this.adaptee = adaptee;
		}

		public void windowActivated(WindowEvent event) {
			if (event.getSource() == adaptee)
				adaptee.AppFrame_windowActivated(event);
		}

		public void windowClosing(WindowEvent event) {
			if (event.getSource() == adaptee)
				adaptee.AppFrame_windowClosing(event);
		}
	}

	class SymChange implements ChangeListener {
		public void stateChanged(ChangeEvent event) {
		}
	}

	/**
	 * Forwards componentHidden from the wizard and pages 3 to 5 to their bookkeeping handlers; the
	 * progress page is registered as well but has no branch here.
	 */
	static class SymComponent extends java.awt.event.ComponentAdapter {
		private AppFrame owner;

		SymComponent(AppFrame owner) {
			this.owner = owner;
		}

		public void componentHidden(ComponentEvent e) {
			Object object = e.getSource();
			if (object == owner.JPanel5)
				owner.JPanel5_componentHidden(e);
			else if (object == owner.AppWizard)
				owner.AppWizard_componentHidden(e);
			else if (object == owner.JPanel3)
				owner.JPanel3_componentHidden(e);
			else if (object == owner.JPanel4)
				owner.JPanel4_componentHidden(e);
		}
	}

	/**
	 * Forwards item changes of the transform options, so route and flags follow the selection
	 * while page 2 is open.
	 */
	class SymItem implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			Object obj = event.getSource();
			if (obj == radioButtonGroupPanel2)
				radioButtonGroupPanel2_itemStateChanged(event);
		}
	}

	/**
	 * Forwards clicks on the options panel only; clicks from the other registered components are
	 * ignored.
	 */
	static class SymMouse extends java.awt.event.MouseAdapter {
		private AppFrame owner;

		SymMouse(AppFrame owner) {
			this.owner = owner;
		}

		public void mouseClicked(java.awt.event.MouseEvent event) {
			Object obj = event.getSource();
			if (obj == owner.radioButtonGroupPanel2)
				owner.radioButtonGroupPanel2_mouseClicked(event);
		}
	}

	/**
	 * On the combined page, when mapping is asked, keeps the two columns consistent by re-ticking
	 * an entry on the other side whenever a box is unticked.
	 */
	static class CheckboxMouseListener extends MouseAdapter {
		private AppFrame owner;

		CheckboxMouseListener(AppFrame owner) {
			this.owner = owner;
		}

		public void mouseClicked(MouseEvent me) {
			Object source = me.getSource();
			boolean isPackage = false;

			super.mouseClicked(me);
			// Acts only for the fourth option; it first finds out whether the clicked box belongs
			// to the package column.
			if (owner.isMappingAsked) { // Mapping selected
				for (int i = 0; i < owner.JPanelBothPackage
						.getComponentCount(); i++) {
					if (source == owner.JPanelBothPackage
							.getComponent(i)) {
						isPackage = true;
						break;
					}
				}
				// an unchecked entry re-selects the first entry on the other
				// side that is linked to its classes
				if (isPackage) {

					for (int i = 0; i < owner.JPanelBothSchema
							.getComponentCount(); i++) {
						// Schemas are tried in order: each one's linked packages are fetched, and
						// if the unticked package has classes with IDs among them, that schema is
						// re-ticked and the search stops, so at most one box changes per click.
						java.util.List schPkg = owner.comApp
								.getLinkedPackages(((JCheckBox) owner.JPanelBothSchema
										.getComponent(i)).getLabel());
						if (!((JCheckBox) source).isSelected()
								&& !owner.comApp
										.findClassNamesWithIDs(((JCheckBox) source)
												.getLabel(), schPkg, owner
												.getTopLink_version()).isEmpty()) {
							((JCheckBox) owner.JPanelBothSchema
									.getComponent(i)).setSelected(true);
							break;
						}
					}
				} else {
					// Schema side: the unticked schema's linked packages are fetched once, then
					// the first package whose class lookup against them is non-empty is re-ticked.
					java.util.List schPkg = owner.comApp
							.getLinkedPackages(((JCheckBox) source)
									.getLabel());
					for (int i = 0; i < owner.JPanelBothPackage
							.getComponentCount(); i++) {
						if (!((JCheckBox) source).isSelected()
								&& !owner.comApp
										.findClassNamesWithIDs(((JCheckBox) owner.JPanelBothPackage
												.getComponent(i)).getLabel(), schPkg,
												owner.getTopLink_version()).isEmpty()) {
							((JCheckBox) owner.JPanelBothPackage.getComponent(i))
									.setSelected(true);
							break;
						}
					}

				}
			}
		}

	}

	/**
	 * Keeps Next enabled exactly while at least one box on the current selection page is ticked;
	 * the clicked box is tested the same way as every other box.
	 */
	static class CheckMouse extends java.awt.event.MouseAdapter {
		private AppFrame owner;

		CheckMouse(AppFrame owner) {
			this.owner = owner;
		}

		public void mouseClicked(java.awt.event.MouseEvent event) {
			Object obj = event.getSource();
			switch (owner.AppWizard.getSelectedIndex()) {
			// Pages 3 and 4 check their single panel; page 5 checks both columns, so a tick in
			// either one enables Next.
			case 3:
				owner.AppWizard.getNextButton().enable(false);
				for (int i = 0; i < owner.JPanelPackage.getComponentCount(); i++) {
					if (obj == owner.JPanelPackage.getComponent(i)) {
						if (((JCheckBox) owner.JPanelPackage.getComponent(i))
								.isSelected()) {
							owner.AppWizard.getNextButton().enable(true);
							break;
						}
					} else {
						if (((JCheckBox) owner.JPanelPackage.getComponent(i))
								.isSelected()) {
							owner.AppWizard.getNextButton().enable(true);
							break;
						}
					}
				}
				break;
			case 4:
				owner.AppWizard.getNextButton().enable(false);
				for (int i = 0; i < owner.JPanelSchema.getComponentCount(); i++) {
					if (obj == owner.JPanelSchema.getComponent(i)) {
						if (((JCheckBox) owner.JPanelSchema.getComponent(i))
								.isSelected()) {
							owner.AppWizard.getNextButton().enable(true);
							break;
						}
					} else {
						if (((JCheckBox) owner.JPanelSchema.getComponent(i))
								.isSelected()) {
							owner.AppWizard.getNextButton().enable(true);
							break;
						}
					}
				}
				break;
			case 5:
				owner.AppWizard.getNextButton().enable(false);
				for (int i = 0; i < owner.JPanelBothPackage
						.getComponentCount(); i++) {

					if (obj == owner.JPanelBothPackage
							.getComponent(i)) {
						if (((JCheckBox) owner.JPanelBothPackage
								.getComponent(i)).isSelected()) {
							owner.AppWizard.getNextButton().enable(true);
							break;
						}
					} else {
						if (((JCheckBox) owner.JPanelBothPackage
								.getComponent(i)).isSelected()) {
							owner.AppWizard.getNextButton().enable(true);
							break;
						}
					}
				}
				for (int i = 0; i < owner.JPanelBothSchema.getComponentCount(); i++) {
					if (obj == owner.JPanelBothSchema
							.getComponent(i)) {
						if (((JCheckBox) owner.JPanelBothSchema
								.getComponent(i)).isSelected()) {
							owner.AppWizard.getNextButton().enable(true);
							break;
						}
					} else {
						if (((JCheckBox) owner.JPanelBothSchema
								.getComponent(i)).isSelected()) {
							owner.AppWizard.getNextButton().enable(true);
							break;
						}
					}
				}
				break;
			default:
				break;

			}
		}
	}

	/**
	 * Key listener for a file chooser's combo box: Down opens the popup when the combo has focus
	 * and the popup is closed, and consumes the key so no other handler acts on it.
	 */
	class FileChooserComboBoxKeyEx implements KeyListener {
		private JFileChooser fileChooser;
		private JComboBox fileChooserComboBox;

		public FileChooserComboBoxKeyEx(JFileChooser fileChooser,
				JComboBox fileChooserComboBox) {
			this.fileChooser = fileChooser;
			this.fileChooserComboBox = fileChooserComboBox;
		}

		public void keyPressed(KeyEvent keyEvent) {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_DOWN:
				if (fileChooserComboBox.hasFocus()
						&& !fileChooserComboBox.isPopupVisible()) {
					fileChooserComboBox.setPopupVisible(true);
					keyEvent.consume();
				}
				break;
			}
		}

		public void keyReleased(KeyEvent keyEvent) {
		}

		public void keyTyped(KeyEvent keyEvent) {
		}
	}

	/**
	 * Whenever the list's contents change and it is not empty, selects and scrolls to the first
	 * entry, so Enter in FileChooserListKeyEx has a selected index to act on.
	 */
	class FileChooserListChangeMonitor implements ListDataListener {
		private JList list;

		public FileChooserListChangeMonitor(JList list) {
			this.list = list;
		}

		public void contentsChanged(ListDataEvent lde) {
			if (list.getModel().getSize() > 0) {
				list.setSelectedIndex(0);
				list.ensureIndexIsVisible(0);
			}
		}

		public void intervalAdded(ListDataEvent lde) {

		}

		public void intervalRemoved(ListDataEvent lde) {
		}
	}

	/**
	 * Makes Enter in a file chooser's list act like a double click on the selected entry.
	 */
	class FileChooserListKeyEx implements KeyListener {
		private JFileChooser fileChooser;
		private JList fileChooserList;

		public FileChooserListKeyEx(JFileChooser fileChooser, JList fileChooserList) {
			this.fileChooser = fileChooser;
			this.fileChooserList = fileChooserList;
		}

		public void keyPressed(KeyEvent keyEvent) {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				if (fileChooserList.hasFocus()) {
					// indexToLocation returns null when nothing is selected, in which case only
					// the key is consumed.
					int selectedIndex = fileChooserList.getSelectedIndex();
					Point visPoint = fileChooserList
							.indexToLocation(selectedIndex);
					if (visPoint != null) {
						// Send a "Double-Click" down to force the file
						// chooser to do an action.
						MouseEvent mouseDoubleClickEvent = new MouseEvent(
								fileChooserList,
								MouseEvent.MOUSE_CLICKED,
								System.currentTimeMillis(),
								InputEvent.BUTTON1_MASK, visPoint.x,
								visPoint.y, 2, false);
						fileChooserList.dispatchEvent(mouseDoubleClickEvent);

						// Reworks the key monitors because the above process
						// causes a
						// new list to be created
						JPanel fileChooserComp = (JPanel) fileChooser
								.getComponent(3);
						JPanel panel2 = (JPanel) fileChooserComp.getComponent(0);
						JScrollPane scrollPane = (JScrollPane) panel2.getComponent(0);
						JViewport viewPort = (JViewport) scrollPane.getComponent(0);
						// The fixed child indexes 3, 0, 0, 0 follow the chooser's component tree
						// under its current look and feel, and the casts throw if that tree is
						// laid out differently; the new list gets both listeners again so Enter
						// keeps working after each directory change.
						JList newList = (JList) viewPort.getComponent(0);
						newList
								.addKeyListener(new FileChooserListKeyEx(
										fileChooser, newList));
						newList.getModel().addListDataListener(
								new FileChooserListChangeMonitor(
										newList));
						newList.grabFocus();
					}
					keyEvent.consume();
				}
				break;
			default:
				break;
			}
		}

		public void keyReleased(KeyEvent keyEvent) {
		}

		public void keyTyped(KeyEvent keyEvent) {
		}
	}

	/**
	 * Keyboard handling for the checkbox at position index in a scrolled panel: scrolls so the box
	 * stays visible, moves focus up or down, and on the combined page jumps left or right to the
	 * box at the same visible row of the other column. The maths uses 20-pixel rows with six
	 * visible.
	 */
	class KeyEventMonitor implements KeyListener {
		private ScrollPane scrollPane;
		private JPanel panel;
		private int index;

		/**
		 * The no-argument form leaves scrollPane and panel null; every key handled below needs
		 * both of them set.
		 */
		public KeyEventMonitor() {
			this.scrollPane = null;
			this.panel = null;
			this.index = 0;
		}

		public KeyEventMonitor(ScrollPane scrollPane, JPanel panel, int index) {
			this.scrollPane = scrollPane;
			this.panel = panel;
			this.index = index;
		}

		protected int coordinateAdjust(int currentScrollCoordinate) {
			// Snaps the coordinate to the 20 pixel item grid, which is offset
			// by 10.
			int adjAmount = (currentScrollCoordinate - 10) % 20;
			// Rounds to the nearest value of the form 10 + 20k, ties upward: 35 gives 30, 40 gives
			// 50, and 0 gives 10, since Java's % keeps the sign and (0 - 10) % 20 is -10.
			if (adjAmount >= 10)
				return (currentScrollCoordinate + (20 - adjAmount));
			else
				return (currentScrollCoordinate - adjAmount);
		}

		/**
		 * Up is handled on press: above index 5 the pane scrolls to 20 * (index - 5), so index 8
		 * gives 60 and rows 3 to 8 are visible; otherwise it scrolls to the top, and focus then
		 * moves back through fm.
		 */
		public void keyPressed(KeyEvent keyEvent) {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_UP:
				if (index > 5) {
					java.awt.Point newScrollPos = scrollPane.getScrollPosition();
					newScrollPos.y = 20 * (index - 5);
					scrollPane.setScrollPosition(newScrollPos);
				} else
					scrollPane.setScrollPosition(0, 0);

				if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
					fm.focusPreviousComponent(panel.getComponent(index));
					// From the first schema on the combined page, the package pane is scrolled to
					// its last six rows: 10 packages give 20 * (10 - 6) = 80.
					if (index == 0 && panel.equals(JPanelBothSchema)) {
						int panelOffset = JPanelBothPackage
								.getComponentCount() - 6;
						panelOffset = 20 * panelOffset;
						ScrollPane3.setScrollPosition(0, panelOffset);
					}
				}

				keyEvent.consume();
				break;
			}
		}

		/**
		 * Down and Tab are handled on release with the same scroll rule as Up; only Down also
		 * moves focus, and leaving the last package on the combined page resets the schema pane to
		 * its top.
		 */
		public void keyReleased(KeyEvent keyEvent) {

			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_DOWN:
				if (index > 5) {
					java.awt.Point newScrollPos = scrollPane.getScrollPosition();
					newScrollPos.y = 20 * (index - 5);
					scrollPane.setScrollPosition(newScrollPos);
				} else
					scrollPane.setScrollPosition(0, 0);

				if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
					fm.focusNextComponent(panel.getComponent(index));
					if (index == (panel.getComponentCount() - 1)
							&& panel.equals(JPanelBothPackage))
						ScrollPane4.setScrollPosition(0, 0);
				}

				keyEvent.consume();
				break;
			// Left from a schema finds the package at the same visible row. Example: schema 7 with
			// its pane scrolled to 40 gives baseY 10 + 140 - 50 = 100; with the package pane at 0,
			// translateY is 100 + 10 = 110, so package (110 - 10) / 20 = 5 gets focus.
			case KeyEvent.VK_LEFT:
				if (panel.equals(JPanelBothSchema)) {
					int baseY = 10 + (index * 20)
							- coordinateAdjust(scrollPane.getScrollPosition().y);
					int translateY;
					if (JPanelBothPackage.getComponentCount() > 0) {
						translateY = baseY
								+ coordinateAdjust(ScrollPane3
										.getScrollPosition().y);
						// A result at or below the first row picks the matching row; anything
						// above the top falls back to the first package.
						if (translateY >= 10)
							JPanelBothPackage.getComponent(
									(translateY - 10) / 20).requestFocus();
						else
							JPanelBothPackage.getComponent(0).requestFocus();
					}
				}
				keyEvent.consume();
				break;
			// Right mirrors Left, going from a package to the schema at the same visible row; the
			// key is consumed on every page, including where no jump happens.
			case KeyEvent.VK_RIGHT:
				if (panel.equals(JPanelBothPackage)) {
					int baseY = 10 + (index * 20)
							- coordinateAdjust(scrollPane.getScrollPosition().y);
					int translateY;
					if (JPanelBothSchema.getComponentCount() > 0) {
						translateY = baseY
								+ coordinateAdjust(ScrollPane4
										.getScrollPosition().y);
						if (translateY >= 10)
							JPanelBothSchema.getComponent(
									(translateY - 10) / 20).requestFocus();
						else
							JPanelBothSchema.getComponent(0).requestFocus();
					}
				}
				keyEvent.consume();
				break;
			}
		}

		public void keyTyped(KeyEvent keyEvent) {
		}
	}

}
