/*
 * Shows the app's terms of use as formatted, colored text on a single screen. When the activity is
 * created, it inflates its layout and then calls initGUI. initGUI finds the label in that layout,
 * builds one long HTML string of headed sections and hands the parsed result to the label. The
 * only shared state is the label reference, which initGUI sets and uses within the same call. The
 * click handler exists to satisfy View.OnClickListener and performs no action for any view.
 */
package com.galrarix;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * Permite mostrar los Terminos de uso.
 */
public class TOS extends Activity implements View.OnClickListener {
	/**
	 * Label inside the inflated layout that receives the rendered terms. It stays null until
	 * initGUI runs, so nothing may read it before onCreate has set the content view and called
	 * initGUI.
	 */
	private TextView textView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call must come first so the Activity is fully initialised before a layout
		// is attached. Android throws at runtime if an Activity's onCreate skips this call.
		super.onCreate(savedInstanceState);
		// The layout has to be inflated before initGUI runs, because findViewById searches only
		// the views already attached to this activity. Called earlier, the lookup would return
		// null and the later setText call would throw a NullPointerException.
		setContentView(R.layout.tos);
		// The label is filled on every creation of the activity, including re-creation after a
		// configuration change such as rotation. Because of that, the text is rebuilt each time
		// and nothing needs to be saved in or restored from the bundle.
		initGUI();
	}
	
	/**
	 * Looks up the label, assembles the terms as one HTML string and renders it into the label in
	 * a single pass. The whole string is made only of literal pieces joined with +, so it is a
	 * compile-time constant and changing the wording means editing those pieces directly. Since
	 * the text lives in code rather than in a string resource, Android's per-locale resource
	 * selection does not apply: every device shows this same Spanish text.
	 */
	private void initGUI(){
		// The cast assumes the view with this id is a TextView or a subclass of it. If the layout
		// declared some other view type under this id, this line would throw ClassCastException.
		// If the id were absent from the inflated layout, the result would be null and setText
		// would fail later.
		textView = (TextView)findViewById(R.id.lblTos);
		// Each section follows the same pattern: a paragraph with a bold heading in one font
		// color, then a paragraph of body text in a second color. Some sections are separated by
		// an hr rule, and lettered clauses inside a section are split with br tags. When adding a
		// section, close each font and p tag before the next heading so its color and bold styling
		// do not carry into the following text. Escaped quotes are required inside attribute
		// values and quoted terms because the markup is a Java string literal.
		String htmltextString = "<p><font color=\"#e16032\"><b>Condiciones de Uso de Acme App</b></font></p>"+
								"<p><font color=\"#666666\">"+
								"Al descargar este aplicativo usted está de acuerdo con los términos y condiciones expuestas a continuación. "+
								"Si usted no está de acuerdo con estos términos y condiciones elimine el aplicativo de su teléfono."+
								"</font></p><hr width=\"100%\" align=\"center\">"+
								"<p><font color=\"#e16032\"><b>LIMITACIÓN DE LA RESPONSABILIDAD</b></font></p>"+
								"<p><font color=\"#666666\">"+
								"Con toda la extensión permitida por la ley aplicable, Acme no asume responsabilidad contractual o "+
								"extracontractual alguna de los daños y perjuicios directos, indirectos, incidentales, especiales o "+
								"emergentes (incluso si Acme hubiera sido advertido de la posibilidad de los mismos) que traigan causa del: "+
								"(i) uso o de la imposibilidad de usar el servicio; (ii) del coste incurrido para la obtención de bienes y "+
								"servicios sustitutivos, o de cualesquiera bienes comprados u obtenidos o información o mensajes recibidos u "+
								"operaciones concertadas en, a través o desde el servicio; (iii) del acceso no autorizado ó alteración de sus "+
								"transmisiones de datos; (iv) declaraciones de conducta de terceros a través del servicio. "+
								"El usuario acuerda además que Acme no será responsable de ningún daño o perjuicio derivado de la interrupción, "+
								"suspensión o terminación del servicio, incluyendo, pero no limitándose, a daños, lucro cesante, uso, datos u "+
								"otros bienes intangibles, o perjuicios directos, indirectos, incidentales, especiales, consecuentes, o ejemplares, "+
								"ya sea que tal interrupción, suspensión o terminación sea justificada o no, negligente ó intencional, advertida ó inadvertida."+
								"</font></p><HR width=\"100%\" align=\"center\">"+
								"<p><font color=\"#e16032\"><b>NEGOCIACIONES CON ANUNCIANTES</b></font></p>"+
								"<p><font color=\"#666666\">" +
								"El usuario acuerda que cualquier negociación o participación en promociones de anunciantes "+
								"disponibles en el servicio, incluyendo el pago y la entrega de bienes y servicios, u otros términos, garantías "+
								"o manifestaciones en relación con tales relaciones, se realizará exclusivamente entre usuario y respectivo anunciante. "+
								"Acme no tendrá ninguna responsabilidad con relación al usuario o tercero, ya sea contractual, extracontractual u otra, "+
								"o cualquier daño o perjuicio de cualquier tipo que se incurra como resultado de dichas relaciones o como consecuencia de "+
								"la presencia de tales anunciantes en el servicio."+
								"</font></p>"+
								"<HR width=\"100%\" align=\"center\">"+
								"<p><font color=\"#e16032\"><b>INDEMNIZACIÓN</b></font></p>"+
								"<p><font color=\"#666666\">"+
								"Usted se obliga a indemnizar y a eximir a Acme, sus filiales, representantes, agentes, socios y empleados, de cualquier "+
								"pérdida, daño, queja, reclamos o demandas, incluidos los honorarios de abogado y procurador, de terceros, o incurridos o "+
								"sufridos por Acme en relación con o provenientes de cualquier uso o transmisión de información a través del servicio, "+
								"que ocurra bajo la contraseña o cuenta del usuario y que viole los términos del servicio, cualquier ley o reglamento local, "+
								"nacional o internacional aplicable o bien, derechos de terceros."+
								"</font></p>"+
								"<p><font color=\"#e16032\"><b>PROHIBICIÓN DE REVENDER EL SERVICIO</b></font></p>"+
								"<p><font color=\"#666666\">"+
								"Usted se obliga a no reproducir, duplicar, copiar, vender, revender o explotar para finesAcmeerciales, "+
								"cualquier sección del servicio, uso o acceso al mismo."+
								"</font></p>"+
								"<p><font color=\"#e16032\"><b>LINKS (VÍNCULOS)</b></font></p>"+
								"<p><font color=\"#666666\">"+
								"Tanto el servicio como terceros podrán proporcionar vínculos a otros sitios o recursos de la red mundial. Debido a que "+
								"Acme no tiene control alguno sobre dichos sitios o recursos, usted reconoce y acepta que Acme no será responsable por la "+
								"disponibilidad de los sitios o recursos externos ni por cualquier contenido, publicidad, productos, servicios u otro tipo "+
								"de material contenido ó a disposición en tales sitios o recursos. El usuario reconoce y acepta que Acme no será responsable, "+
								"directa o indirectamente, por cualquier daño o perjuicio causado o que se presuma que sea causado por tales contenidos, "+
								"productos o servicios disponibles en dichos sitios o recursos externos, o por la utilización o confianza depositada por "+
								"el usuario en tales contenidos, productos o servicios."+
								"</font></p>"+
								"<p><font color=\"#e16032\"><b>DERECHOS DE PROPIEDAD</b></font></p>"+
								"<p><font color=\"#666666\">"+
								"Usted reconoce y acepta que el servicio y cualquier software usado en relación con el servicio (\"Software\") contiene "+
								"información confidencial y de propiedad ajena protegida por la legislación de propiedad intelectual y otras disposiciones "+
								"legales. Además usted reconoce y acepta que el contenido incluyendo, pero no limitándose, textos, programas, canciones, "+
								"sonidos, fotografías, gráficos, videos u otros material contenidos en propagandas disponibles en el servicio, así" +
								"Acme también informaciones divulgadas al usuario a través del servicio o de anunciantes, está protegido por derechos "+
								"de autor, marcas comerciales, patentes y otros derechos de propiedad intelectual y legislación aplicable. El usuario reconoce "+
								"y acuerda que solamente podrá utilizar tales materiales e informaciones según lo expresamente autorizado por Acme o por los anunciantes, "+
								"y no podrá copiar, reproducir, transmitir, distribuir o crear obras derivadas a partir de tales materiales o informaciones sin "+
								"la expresa autorización del respectivo propietario. Acme le otorga una licencia y derecho personal, intransferible y no exclusivo "+
								"para utilizar el código objeto de su Software en un solo ordenador, siempre que Usted (y sin permitírselo a un tercero) no copie, "+
								"modifique, cree un trabajo derivado de ello, invierta el proceso, invierta el montaje o de algún modo intente descubrir algún código "+
								"de acceso, vender, ceder, sublicenciar, prestar garantía sobre o de algún modo transferir cualesquiera derecho en el Software. Usted se "+
								"obliga a no modificar el Software de ninguna manera, o utilizar versiones de Software modificadas con el fin, entre otros, de obtener acceso "+
								"no autorizado al Servicio. Usted se obliga a no acceder al Servicio por otros medios que no sean a través de la interface que Acme proporciona "+
								"para acceder al Servicio."+
								"</font></p>"+
								"<p><font color=\"#e16032\"><b>GARANTÍA LIMITADA</b></font></p>"+
								"<p><font color=\"#666666\">"+
								"A- El uso del servicio será bajo exclusivo riesgo y responsabilidad del usuario. El servicio es suministrado "+
								"gratuitamente y depende de la funcionalidad de varios factores,Acme la interacción de servidores y servicios de telcomunicaciones "+
								"de terceros, la adecuación de los equipos de usuario y destinatario del mensaje. Considerando tales factores, "+
								"Acme empleará sus mejores esfuerzos para que los mensajes de e-mail enviados a través del servicio, sean recibidos "+
								"por el destinatario correcto y sin interferencias. Sin embargo, por estas mismas razones, Acme no puede garantizar "+
								"que los mensajes serán entregados al destinatario correcto, en un plazo adecuado, o no sufrirán extravío, divulgación "+
								"o violación por partes de terceros no autorizados,como por ejemplos \"hackers\". Se aconseja al usuario no confiar exclusivamente "+
								"en el servicio para enviar informaciones importantes o confidenciales y Acme no se responsabilizará por ninguna falla "+
								"resultante del envío de mensajes por parte del usuario.<br>" +
								"B- Acme no ofrece garantías de cualquier naturaleza con relación al servicio, ya sean expresas o implícitas, "+
								"incluyendo, pero no limitándose a las garantías implícitas de comercialización, idoneidad para un proposito particular.</br>"+
								"<br>C- Acme no garantiza que el servicio cumplirá con los requisitos y/o necesidades del usuario, o que el servicio se "+
								"prestará de manera ininterrumpida, segura o libre de error.</br>"+
								"<br>D- Acme tampoco otorga ninguna garantía en cuanto a los resultados que se puedan obtener del uso del servicio o en relación "+
								"con la exactitud o confiabilidad de cualquier información obtenida a través del servicio, ni que los defectos en los programas "+
								"serán corregidos.</br>"+
								"<br>E- Acme no otorga ninguna garantía en relación con bienes o servicios comprados u obtenidos a través del servicio, o cualquier "+
								"operación realizada a través del mismo.</br>" +
								"<br>F- Ninguna asesoría o información, ya sea oral o por escrito obtenida por el usuario de Acme a través del servicio dará origen "+
								"a ninguna garantía que no sea expresamente especificada en el presente acuerdo.</br>" +
								"<br>G- El usuario reconoce y acuerda que cualquier material y/o información obtenida a través del servicio o de su utilización, estará "+
								"sujeta a su entero criterio y riesgo; y que será el único responsable de cualquier daño ocurrido en "+
								"su computadora o pérdida de datos que pueda resultar de recibir tal material.</br>" +
								"</font></p>"+
								"<HR width=\"100%\" align=\"center\">"+
								"<p><font color=\"#e16032\"><b>CONDUCTA DEL USUARIO</b></font></p>"+
								"<p><font color=\"#666666\">"+
								"El usuario acepta que toda la información, datos, textos, software, música, sonido, fotografías, gráficos, vídeos, mensajes "+
								"u otro material, ya sea públicamente enviado, u objeto de transmisiones personales (\"Contenido\"), serán de la exclusiva "+
								"responsabilidad de la persona donde dicho Contenido se haya originado. Esto significa que el usuario, y no Acme, es plenamente "+
								"responsable de todo el Contenido que ponga a disposición de los demás, exhiba, envíe por e-mail o de cualquier manera transmita. "+
								"Acme no ejerce control sobre el Contenido enviado a través del Servicio y, así, no puede garantizar la precisión, integridad o "+
								"calidad de dicho Contenido. El usuario entiende que, al utilizar el Servicio, es susceptible de visualizar Contenidos que puedan "+
								"considerarse ofensivos, indecentes o inaceptables. Acme no asumirá responsabilidad alguna, bajo ninguna circunstancia, por el "+
								"Contenido, incluyendo, sin limitación, errores u omisiones en el Contenido, daños o perjuicios derivados del uso del Contenido "+
								"exhibido, enviado por e-mail o, de cualquier modo, transmitido a través del Servicio. El usuario se obliga a no utilizar el "+
								"Servicio con el fin de:<br>" +
								"a. Poner a disposición de los demás, enviar por e-mail o, de cualquier modo, transmitir Contenidos ilegales, dañinos, molestos, "+
								"amenazadores, abusivos, tortuosos, difamatorios, vulgares, obscenos, invasores de la intimidad de terceros, odiosos, xenófobos, "+
								"racistas o, de algún modo, inaceptables; " +
								"b. Perjudicar a menores, de manera alguna; " +
								"c. Hacerse pasar o fingir ser cualquier otra persona o entidad, incluyendo, sin limitación, un representante de Acme, fundador, "+
								"guía o anfitrión de forums, o de cualquier otro modo mentir o fingir sobre su relación con cualquier otra persona o afiliación a cualquier entidad; " +
								"d. Falsificar rúbricas o, de otro modo manipular identificativos con el fin de disfrazar la naturaleza del Contenido transmitido a través del Servicio; " +
								"e. Poner a disposición de los demás usuarios, enviar por e-mail o, de algún modo transmitir, cualquier Contenido que, de acuerdo con las disposiciones aplicables "+
								"o relaciones contractuales existentes, Usted no está autorizado a transmitir (tales como información privilegiada, información protegida por derechos de propiedad "+
								"industrial o intelectual o información sobre la cual tiene un deber de confidencialidad). " +
								"f. Poner a disposición de los demás usuarios, enviar por e-mail o, de algún modo, transmitir Contenido alguno susceptible de "+
								"infringir patentes, marcas, secretos comerciales, derechos de autor u otros derechos de terceros (\"Derechos\"); " +
								"g. Poner a disposición de los demás usuarios, enviar por e-mail o, de algún modo, transmitir publicidad no solicitada o autorizada, "+
								"material publicitario, \"correo basura\", \"cartas en cadena\", \"estructuras piramidales\", o cualquier otra forma de solicitud, "+
								"excepto en aquellas áreas (tales como espacios comerciales) que hayan sido exclusivamente concebidos para ello; " +
								"h. Poner a disposición de los demás usuarios, enviar por e-mail o, de algún modo, transmitir material alguno que sea portador de virus o "+
								"cualquier otro código informático, archivos o programas diseñados para interrumpir, destruir o limitar el funcionamiento de cualquier software, "+
								"hardware o equipo de telecomunicaciones; " +
								"i. Interrumpir el curso normal de las conversaciones, provocar que la pantalla del ordenador adquiera mayor velocidad de la normal con la que "+
								"los usuarios pueden participar en el Servicio, o de algún modo actuar de manera que afecte de forma negativa a la posibilidad de comunicarse en tiempo real; " +
								"j. Interferir o interrumpir el Servicio, servidores o redes conectados al Servicio, o incumplir los requisitos, procedimientos y regulaciones "+
								"de la política de redes conectadas al Servicio; " +
								"k. Violar con/sin intención cualquier ley aplicable, ya sea local, de las comunidades Autónomas, nacional o internacional, incluidas, sin limitación, "+
								"las disposiciones reguladoras de los mercados de valores. " +
								"l. \"Acechar\" o de algún modo hostigar a terceros; o " +
								"l. Recoger o almacenar información personal sobre otros usuarios. " +
								"El usuario reconoce y acepta que Acme no examina los Contenidos con anterioridad a su puesta en disposición o transmisión, pero éste y sus representantes estarán "+
								"facultados (pero no obligados) a rechazar o desplazar cualquier Contenido que esté disponible en el Servicio. Sin perjuicio de lo anterior, "+
								"Acme y sus representantes estarán plenamente facultados para suprimir cualquier Contenido que vulnere las Condiciones o que de algún modo sea "+
								"inaceptable. Usted se obliga a evaluar los Contenidos y asume todos los riesgos derivados de los mismos o del uso de cualquier Contenido, incluyendo "+
								"la fiabilidad, utilidad y la finalidad de tal Contenido. A estos efectos, Usted reconoce y acepta que Acme no está "+
								"garantizando la fiabilidad de cualquier Contenido creado o disponible en Acme. El usuario reconoce y acepta que Acme puede "+
								"conservar o revelar el Contenido si es requerido para ello en virtud de las disposiciones legales aplicables o, de buena fe, "+
								"lo considerara necesario para: " +
								"(a) Dar cumplimiento a la ley o a procedimientos legales, tales como órdenes judiciales o de órganos administrativos competentes; " +
								"(b) Hacer cumplir las presentes Condiciones; " +
								"(c) Contestar reclamaciones relativas a violaciones de derechos de terceros; o " +
								"(d) Proteger los legítimos intereses de Acme, sus usuarios y el público en general. " +
								"Usted entiende y acepta que el proceso técnico y transmisión del Servicio, incluido su Contenido, puede implicar: " +
								"(a) Transmisiones a través de diversas redes; y " +
								"(b) Modificaciones o cambios realizados al objeto de compatibilizar el Contenido con las necesidades técnicas de conexión de redes o dispositivos." +
								"</br></font></p>";
		// Html.fromHtml parses the markup into styled text carrying bold spans, foreground color
		// spans and paragraph breaks, which the TextView then draws. Markup the converter does not
		// recognise is skipped instead of appearing as literal text. Setting the styled result
		// rather than the raw string is what keeps the tags themselves from being displayed.
		textView.setText(Html.fromHtml(htmltextString));
		// Assigns the field the same view that was found at the start of initGUI. The lookup
		// returns the view that already holds the rendered text, so what is displayed is unchanged
		// by this step.
		textView = (TextView)findViewById(R.id.lblTos);
	}

	/**
	 * Required by View.OnClickListener. It branches on the id of the clicked view, but because the
	 * switch holds only a default case, every id reaches break and the call has no effect on the
	 * screen or on the field.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}

}
