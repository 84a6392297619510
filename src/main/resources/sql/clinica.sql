-- Clinica (Multibase/Informix): pacientes, admision, urgencias, maestras y auditoria.
CREATE TABLE pacientes (numerohc INTEGER PRIMARY KEY, origen INTEGER, nombre CHAR(20), apellid1 CHAR(20),
  apellid12 CHAR(20), apellid2 CHAR(20), sexo INTEGER, fechanac DATE, provinac INTEGER, poblanac INTEGER,
  autonaci INTEGER, paisnaci INTEGER, dni INTEGER, otrdoc CHAR(20), pasaport CHAR(20), numeross1 INTEGER,
  numeross2 INTEGER, numeross3 INTEGER, domiresi CHAR(60), poblares INTEGER, provresi INTEGER, autoresi INTEGER,
  paisresi INTEGER, codipost INTEGER, telefono CHAR(15), telefono2 CHAR(15), poblcont INTEGER, provcont INTEGER,
  domicont CHAR(60), nomcont CHAR(20), ape1cont CHAR(20), ape2cont CHAR(20), telecont CHAR(15), sector INTEGER,
  idioma INTEGER, condsoce INTEGER, titular CHAR(1), regimenss INTEGER, estcivil INTEGER, estudios INTEGER,
  profesion INTEGER, numtis CHAR(20), revisado CHAR(1), estadopa CHAR(1), ultimovi DATE, cias CHAR(12));
CREATE TABLE bdu_nuhsa (nuhsa CHAR(12) PRIMARY KEY, numerohc INTEGER, tipo_via CHAR(5), nombre_via CHAR(60),
  numero_via INTEGER, puerta CHAR(5), piso CHAR(5), escalera CHAR(5), bloque CHAR(10), codigo_postal INTEGER,
  localidad CHAR(60), municipio INTEGER, provincia INTEGER, comunidad INTEGER, pais INTEGER, clave_medica CHAR(12),
  especialidad_cm CHAR(10));
CREATE TABLE bdu_audita (login_usuario CHAR(20), proceso CHAR(20), nuhsa CHAR(12), fecha_nacimiento CHAR(10),
  sexo CHAR(1), pais_nacimiento CHAR(5), ocasional CHAR(1), co_nacimi CHAR(5), co_procede CHAR(5), nuss CHAR(15),
  tipo_identificador CHAR(2), identificador CHAR(20), nombre CHAR(20), apellido1 CHAR(20), apellido2 CHAR(20),
  nombre_via CHAR(60), codigo_postal INTEGER, mun_codigo INTEGER, pa_codigo INTEGER, tipo_via CHAR(5),
  numero_via INTEGER, puerta CHAR(5), piso CHAR(5), escalera CHAR(5), lo_codigo CHAR(10), prv_codigo INTEGER,
  co_codigo INTEGER, telefono CHAR(15), numerohc INTEGER, fecha_audi DATE, hora_audi CHAR(5), id_transaccion CHAR(40));
CREATE TABLE adm_raccion (codigo INTEGER, usuario CHAR(20), operacion CHAR(1), fecha DATE, hora CHAR(5), tabla CHAR(20),
  numicu INTEGER, numerohc INTEGER, pc CHAR(40));
CREATE TABLE urg_ficus (numerohc INTEGER, numicu INTEGER, apelnom CHAR(60), edad INTEGER, sexo INTEGER,
  faltan_datos CHAR(1), serving CHAR(10), d_serving CHAR(40), f_ingreso DATE, h_ingreso INTEGER, mot_ingreso INTEGER,
  mot_consulta INTEGER, localizacion CHAR(10), alergia CHAR(1), prioridad INTEGER, pet_espe CHAR(1), pet_enfer CHAR(1),
  pet_anali CHAR(1), pet_rayos CHAR(1), consulta CHAR(10));
CREATE TABLE urg_ficus_ext (numicu INTEGER);
CREATE TABLE urg_local (codigo CHAR(10), descri CHAR(40));
CREATE TABLE urg_pacalergia (numerohc INTEGER, alergia CHAR(40));
CREATE TABLE urg_linalergias (numerohc INTEGER, alergia CHAR(40));
CREATE TABLE sub_ficus (numerohc INTEGER, numicu INTEGER, financia CHAR(20), tipfinancia INTEGER, dataingr DATE,
  horaing INTEGER, serving CHAR(10), motivoingr INTEGER, servpeti CHAR(10), perspeti INTEGER, tipo_patologia INTEGER,
  p10 CHAR(10), faltan_datos CHAR(1), tipo_docu INTEGER, ambito CHAR(5), procedede INTEGER);
CREATE TABLE hl7_pendiente (codigo INTEGER, tipo CHAR(5), evento CHAR(5), fecha DATE, hora CHAR(8), numreenvios INTEGER,
  origen CHAR(20), destino CHAR(20), estado CHAR(10), notificado CHAR(1));
CREATE TABLE hl7_campo (nombre CHAR(20), mensaje INTEGER, tipo CHAR(10), indice INTEGER, valor CHAR(60));
CREATE TABLE hl7_msg_destino (destino CHAR(20), mensaje CHAR(5));
CREATE TABLE urg_ris (numicu INTEGER, estado CHAR(5), f_fin DATE, h_fin TIME, codtecni1 INTEGER, codtecni2 INTEGER);
CREATE TABLE nr_tecni (codtecni1 INTEGER, codtecni2 INTEGER, destecni CHAR(40));
CREATE TABLE labpeti (codpeti INTEGER, estado CHAR(5), envfecha DATE, envhora TIME, unipet CHAR(10), codlab CHAR(5),
  codurg CHAR(5), numicu INTEGER, fecha DATE, hora TIME);
CREATE TABLE labunipet (unipet CHAR(10), descri CHAR(40));
CREATE TABLE labestpe (codestpe CHAR(5), descri CHAR(40));
CREATE TABLE labdelab (codlab CHAR(5), descri CHAR(40));
CREATE TABLE labtiurg (codurg CHAR(5), descri CHAR(40));
CREATE TABLE nr_citas (ncita INTEGER, estado CHAR(5), numerohc INTEGER, fecha DATE, horaini TIME, codipres CHAR(40),
  numicu INTEGER);
CREATE TABLE us_usuarios (us_ccu INTEGER, us_nombre CHAR(20), us_dni CHAR(10), us_password CHAR(20),
  us_nplantilla INTEGER);
CREATE TABLE usuariocentro (usuario CHAR(20), centro CHAR(10));
CREATE TABLE doc_hl7tipodoc (idtipodoc INTEGER, encrkey CHAR(20), encriv CHAR(20));
CREATE TABLE provincias (codprov INTEGER, descprov CHAR(30), codiauto INTEGER);
CREATE TABLE autonomias (codauton INTEGER, descauto CHAR(30));
CREATE TABLE poblacion (codpobla INTEGER, nompobla CHAR(40), codiprov INTEGER);
CREATE TABLE paises (codpais INTEGER, descpais CHAR(30));
CREATE TABLE bdu_pais (pa_codigo INTEGER, pa_codigo_his INTEGER, pa_nombre CHAR(30));
CREATE TABLE estcivil (codcivil INTEGER, descivil CHAR(30));
CREATE TABLE estudios (codestu INTEGER, descestu CHAR(30));
CREATE TABLE profesiones (codprof INTEGER, descprof CHAR(30));
CREATE TABLE des_sexo (codsexo INTEGER, descsexo CHAR(20));
CREATE TABLE d_estpac (estado CHAR(1), descrip CHAR(30));
CREATE TABLE des_ambito (codigo CHAR(5), ambito CHAR(30));
CREATE TABLE grupocas (codcas INTEGER, desccas CHAR(30));
CREATE TABLE garantes (codgarante INTEGER, descgarante CHAR(30), tipfinan INTEGER);
CREATE TABLE ayudas (cod_opcion INTEGER, descripcion CHAR(40), tiposerv INTEGER);
CREATE TABLE mot_ingres (codigo INTEGER, descri CHAR(40));
CREATE TABLE des_procede (codigo INTEGER, proceden CHAR(40));
CREATE TABLE distritos (codigo CHAR(5), descripcion CHAR(40));
CREATE TABLE hospitales (codhospi CHAR(6), nomhospital CHAR(40), codnachosp CHAR(5));
CREATE TABLE otrpers (codpers INTEGER, nombre CHAR(40), codhospi CHAR(6));
CREATE TABLE tipoles (codles INTEGER, descles CHAR(40));
